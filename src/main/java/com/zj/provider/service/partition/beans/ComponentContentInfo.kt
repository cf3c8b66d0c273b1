package com.zj.provider.service.partition.beans

import com.zj.provider.service.home.feed.beans.VideoSource

/**
 * One item of a component: a video or a series, told apart by [dataType].
 */
class ComponentContentInfo {
    var dataType: Int? = null
    var id: Int? = null
    var videoInfo: VideoSource? = null
    var seriesRespEn: BaseSeriesInfo? = null
}
