package com.zj.provider.service.partition.beans

import android.content.Context
import com.zj.provider.R
import java.io.Serializable

/**
 * A channel of a partition. Two kinds are made on the device only: the "more" tab that stands for
 * the channels left out, and the partition's "recommended" tab.
 */
class ChannelInfo : Serializable {
    var channelId: Int = 0
    var channelName: String? = null
    var partitionId: Int = 0
    var partitionName: String? = null
    var logo: String? = null
    var thumbnail: String? = null
    var subscriptionNum: Int = 0
    var videoNum: Int = 0
    var ifSubscription: Boolean = false
    var isMoreInflateData: Boolean = false
    var isPartitionRecommendedData: Boolean = false

    companion object {

        fun makeMoreInfo(context: Context): ChannelInfo = ChannelInfo().apply {
            isMoreInflateData = true
            channelId = -1
            channelName = context.getString(R.string.partition_channel_more)
        }

        fun makeRecommendedInfo(context: Context, partitionId: Int): ChannelInfo = ChannelInfo().apply {
            isPartitionRecommendedData = true
            this.partitionId = partitionId
            channelId = 0
            channelName = context.getString(R.string.partition_channel_recommended)
        }
    }
}
