package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import retrofit2.HttpException

internal class PartitionSeriesEpisodesCallback(
    private val result: (Boolean, List<SeriesDetailModel>) -> Unit
) : Function3<Boolean, List<SeriesDetailModel>?, HttpException?, Unit> {

    override fun invoke(success: Boolean, list: List<SeriesDetailModel>?, exception: HttpException?) {
        // A null list maps to empty and the exception is ignored, the same as in
        // PartitionSeriesDetailCallback.
        result.invoke(success, list ?: emptyList())
    }
}
