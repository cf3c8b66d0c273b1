/*
 * Channel count plus a nullable ChannelInfo list; nothing here keeps the count equal to the list
 * size.
 */
package com.zj.provider.service.partition.beans

class SubscribeChannelInfo {
    var channelNum: Int = 0

    var channelList: List<ChannelInfo>? = null
}
