/*
 * Holds one page of video sources plus page size and totals.
 */
package com.zj.provider.service.home.feed.beans

class NewUserFeedListInfo {
    var content: List<VideoSource>? = null
    var size: Int = 0
    var totalElements: Int = 0
    var totalPages: Int = 0
}
