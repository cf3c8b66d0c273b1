/*
 * Sends partition element-click analytics through SensorUtils with shared page and partition
 * fields, and derives the page-title and video-source labels used as field values.
 */
package com.zj.rebuild.partition.base

import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.ComponentContentInfo

fun analytic(
    elementName: String,
    remarks: String?="",
    pageTitle: String?="",
    partitionId: Int? = null,
    channelId: Int? = null,
    vararg ae: Pair<String, Any?>
) {
    // A null partitionId or channelId is sent as the text "null"; extra pairs from ae follow the
    // four fixed ones.
    SensorUtils.addElementClickEvent(
        elementName,
        Pair("remarks", remarks),
        Pair("page_title", pageTitle),
        Pair("partition_id",partitionId.toString()),
        Pair("partition_channel_id",channelId.toString()),
        *ae
    )
}
val ChannelInfo.partitionPageTitle:String get() =
    when {
        // Checked first, so when both flags are set this title wins.
        isMoreInflateData -> "partition_channel_list_all"
        isPartitionRecommendedData -> "partition_recommend"
        else -> "partition_channel_home"
    }
val ComponentContentInfo.videoFromForType:String get() =
    when(dataType){
        // Returns the same strings as the Constance video-source constants.
        2-> "tv_series"
        1-> "short_video_series"
        else->  "normal"
    }
