/*
 * Holds a nullable ArrayList of tags and a nullable param string.
 */
package com.zj.provider.service.youtube

import java.util.ArrayList

class YoutubeHashtagInfo {
    var tags: ArrayList<String>? = null
    var param: String? = null
}
