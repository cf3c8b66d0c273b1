/*
 * Reduces the three-argument response callback for ranked videos to success and list.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ComponentContentInfo
import retrofit2.HttpException

internal class PartitionRankVideoListCallback(
    private val result: (Boolean, List<ComponentContentInfo>?) -> Unit
) : Function3<Boolean, List<ComponentContentInfo>?, HttpException?, Unit> {

    override fun invoke(success: Boolean, list: List<ComponentContentInfo>?, exception: HttpException?) {
        // The exception is discarded, and a null list reaches result as null.
        result.invoke(success, list)
    }
}
