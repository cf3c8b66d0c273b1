package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import retrofit2.HttpException

/**
 * Unlike the other callbacks, a null list reaches the caller as an empty list.
 */
internal class VideoChannelsCallback(private val result: (Boolean, List<ChannelInfo>) -> Unit) : (@JvmSuppressWildcards Boolean, List<ChannelInfo>?, HttpException?) -> Unit {
    override fun invoke(p1: Boolean, p2: List<ChannelInfo>?, p3: HttpException?) {
        result(p1, p2 ?: emptyList())
    }
}
