package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SuccessModel
import retrofit2.HttpException

/**
 * Reports true only when the request succeeded and the server confirmed success.
 */
internal class FavoriteSeriesResult(private val result: (Boolean) -> Unit) : (Boolean, SuccessModel?, HttpException?) -> Unit {

    override fun invoke(p1: Boolean, p2: SuccessModel?, p3: HttpException?) {
        // A missing body or a null success field counts as failure; p3 is dropped.
        result(p1 && p2?.success == true)
    }
}
