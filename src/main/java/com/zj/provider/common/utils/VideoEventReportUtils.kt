package com.zj.provider.common.utils

import com.zj.provider.service.common.CommonApi
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Collects view and full-view events in an insertion-ordered synchronized set. When playback
 * stops, it sends them all in that order and then empties the set. Data-class equality means that
 * repeating the same source, type and origin stores only one entry.
 */
object VideoEventReportUtils {

    private val reportMaps: MutableSet<VideoBehaviorEventInfo> =
        Collections.synchronizedSet(LinkedHashSet())

    //上报类型
    private const val PLAY = "VIEW"
    private const val PLAYED = "FULL_VIEW"

    //播放完成
    fun onVideoCompleted(sourceId: String, pullFrom: String) {
        reportMaps.add(VideoBehaviorEventInfo(sourceId, PLAYED, pullFrom))
    }

    fun onVideoPlay(sourceId: String, pullFrom: String) {
        reportMaps.add(VideoBehaviorEventInfo(sourceId, PLAY, pullFrom))
    }

    fun onVideoStopped() = reportMaps.forEach {
        CommonApi.behaviorEvent(it.eventName, it.sourceId, it.pullFrom)
    }.also { reportMaps.clear() }

}
