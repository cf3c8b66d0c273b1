/*
 * Adapts a three-argument result callback to the two-argument one used for partition lists.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.VideoPartitionBean
import retrofit2.HttpException

internal class PartitionListCallback(private val listCallback: (Boolean, List<VideoPartitionBean>?) -> Unit) :
    Function3<Boolean, List<VideoPartitionBean>?, HttpException?, Unit> {

    override fun invoke(success: Boolean, list: List<VideoPartitionBean>?, exception: HttpException?) {
        // The HttpException is dropped; success and the possibly null list pass through unchanged.
        listCallback(success, list)
    }

}
