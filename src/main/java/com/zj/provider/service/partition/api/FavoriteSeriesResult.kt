package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SuccessModel
import retrofit2.HttpException

/**
 * Reports true only when the request succeeded and the server confirmed success.
 */
internal class FavoriteSeriesResult(private val result: (Boolean) -> Unit) : (Boolean, SuccessModel?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: SuccessModel?, exception: HttpException?) {
        // A missing body or a null success field counts as failure; the exception is dropped.
        result(isSuccess && data?.success == true)
    }
}
