package com.zj.provider.service.partition.beans

import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.skeleton.SkeletonAble

/**
 * One item of a component: a video or a series, told apart by [dataType]. A skeleton item stands
 * in for one while the component loads.
 */
class ComponentContentInfo : SkeletonAble {
    var dataType: Int? = null
    var id: Int? = null
    var videoInfo: VideoSource? = null
    var seriesRespEn: BaseSeriesInfo? = null
    @Transient private var skeleton = false

    /** [type] is the component's, whose rows the skeleton stands in for. */
    fun createSkeleton(@Suppress("UNUSED_PARAMETER") type: Int): ComponentContentInfo = apply { skeleton = true }

    override fun isInSkeletonShow(): Boolean = skeleton
}
