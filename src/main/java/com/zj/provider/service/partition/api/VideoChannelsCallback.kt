/*
 * Adapts the channel-list callback so the wrapped handler always receives a non-null list.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import retrofit2.HttpException

internal class VideoChannelsCallback(private val result: (Boolean, List<ChannelInfo>) -> Unit) : (@JvmSuppressWildcards Boolean, List<ChannelInfo>?, HttpException?) -> Unit {
    override fun invoke(isSuccess: Boolean, data: List<ChannelInfo>?, exception: HttpException?) {
        // A null payload becomes an empty list on both success and failure, and the exception is
        // dropped.
        result(isSuccess, data ?: emptyList())
    }
}
