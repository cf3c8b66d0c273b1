/*
 * Reduces a response callback to its success flag for an optional listener; the response body and
 * HTTP error are dropped, and a null listener is skipped.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseUgcResp

import retrofit2.HttpException

class RemoveVideoCallback(private val result: ((Boolean) -> Unit)?) :
    (Boolean, BaseUgcResp<String>?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, resp: BaseUgcResp<String>?, e: HttpException?) {
        result?.invoke(ok)
    }
}
