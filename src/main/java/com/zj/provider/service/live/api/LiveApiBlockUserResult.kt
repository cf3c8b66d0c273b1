/*
 * Collapses a block-user reply to one Boolean, true only when loading is true and the model's
 * success is true; a null model gives false.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.partition.beans.SuccessModel

import retrofit2.HttpException

private class LiveApiBlockUserResult(private val result:(Boolean)->Unit) : (Boolean, SuccessModel?, HttpException?) -> Unit {
    override fun invoke(loading: Boolean, model: SuccessModel?, throwable: HttpException?) {
        result((loading && model?.success==true))
    }
}
