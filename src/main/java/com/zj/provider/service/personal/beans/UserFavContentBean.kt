/*
 * Wraps a list of VideoSource items. The content field stays null until populated.
 */
package com.zj.provider.service.personal.beans

import com.zj.provider.service.home.feed.beans.VideoSource

class UserFavContentBean {
    var content: List<VideoSource>? = null
}
