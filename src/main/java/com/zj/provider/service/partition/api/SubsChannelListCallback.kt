/*
 * Wraps a handler that takes a success flag and a channel list so it fits the three-argument
 * subscribed-channel callback shape.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelInfo
import retrofit2.HttpException

internal class SubsChannelListCallback(private val result: (Boolean, List<ChannelInfo>?) -> Unit) : (@JvmSuppressWildcards Boolean, List<ChannelInfo>?, HttpException?) -> Unit {
    override fun invoke(isSuccess: Boolean, data: List<ChannelInfo>?, exception: HttpException?) {
        // The HttpException is dropped, so the handler sees only the flag and a list that may be
        // null.
        result(isSuccess, data)
    }
}
