/*
 * Turns a String response into a listener call carrying the success flag, the cid given at
 * construction, and a single text.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import retrofit2.HttpException

internal class RequestAddFriendCallback(
    private val onResult: (Boolean, cid: String, respOrErr: String) -> Unit,
    private val cid: String
) : (Boolean, BaseCCResp<String>?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, resp: BaseCCResp<String>?, e: HttpException?) {
        // Text falls back from response data to the HTTP error message, then to an empty string.
        onResult.invoke(ok, cid, resp?.data ?: e?.message() ?: "")
    }
}
