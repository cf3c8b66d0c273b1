/*
 * Holds one page of a user's videos with paging totals. convert maps the content in order and
 * yields null when content is null.
 */
package com.zj.provider.service.feed.beans

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity

class NewUserFeedListInfo {
    var content: List<VideoSource>? = null
    var size: Int = 0
    var totalElements: Int = 0
    var totalPages: Int = 0

    fun convert():List<DailyClipsBeanEntity?>? = content?.let { it.map { it.convert() } }
}
