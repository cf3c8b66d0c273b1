/*
 * Parses a response's String data as JSON into a StoreReViewGetStateBean and hands the result, or
 * null, to the listener.
 */
package com.zj.provider.service.common

import com.google.gson.Gson
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.common.bean.StoreReViewGetStateBean

import retrofit2.HttpException

internal class StoreReviewGetStatusCallback(
    private val onGot: (StoreReViewGetStateBean?) -> Unit
) : (Boolean, BaseCCResp<String>?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, resp: BaseCCResp<String>?, e: HttpException?) {
        val data = resp?.data
        // Null is passed when ok is false or data is null or empty, e.g. ok=true with data ""
        // gives null; malformed JSON makes Gson throw instead.
        val data1 =
            if (ok && !data.isNullOrEmpty()) {
                Gson().fromJson(data, StoreReViewGetStateBean::class.java)
            } else {
                null
            }
        onGot.invoke(data1)
    }
}
