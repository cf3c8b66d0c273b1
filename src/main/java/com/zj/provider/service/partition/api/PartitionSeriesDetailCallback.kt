/*
 * Passes success and a non-null list on, discarding the exception.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import retrofit2.HttpException

internal class PartitionSeriesDetailCallback(
    private val result: (Boolean, List<SeriesDetailModel>) -> Unit
) : Function3<Boolean, List<SeriesDetailModel>?, HttpException?, Unit> {

    override fun invoke(success: Boolean, list: List<SeriesDetailModel>?, exception: HttpException?) {
        // Null becomes emptyList(); success tells a failure from an empty reply.
        result.invoke(success, list ?: emptyList())
    }
}
