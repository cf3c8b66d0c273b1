/*
 * Wraps a handler that takes a success flag and a list so it fits the three-argument callback used
 * for favorite TV-series list results.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.BaseSeriesInfo
import retrofit2.HttpException

internal class FavTvSeriesListCallback(private val result: (Boolean, List<BaseSeriesInfo>?) -> Unit) : (@JvmSuppressWildcards Boolean, List<BaseSeriesInfo>?, HttpException?) -> Unit {
    override fun invoke(isSuccess: Boolean, data: List<BaseSeriesInfo>?, exception: HttpException?) {
        // The HttpException is dropped, so the handler sees only the flag and a list that may be
        // null.
        result(isSuccess, data)
    }
}
