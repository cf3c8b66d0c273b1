/*
 * Forwards the success flag with a non-null list, turning a null list into an empty one. The
 * HttpException is ignored.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import retrofit2.HttpException

class ShortSeriesEpisodesCallback(private val result: (Boolean, List<SeriesDetailModel>) -> Unit) :
    Function3<Boolean, List<SeriesDetailModel>?, HttpException?, Unit> {
    override fun invoke(isSuccess: Boolean, list: List<SeriesDetailModel>?, e: HttpException?) {
        result.invoke(isSuccess, list ?: emptyList())
    }
}
