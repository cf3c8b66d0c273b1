/*
 * Carries a stream's cover image, title and introduction text together.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveStreamingSettingBean : Serializable {
    var coverImage: String? = null
    var title: String? = null
    var introduce: String? = null
}
