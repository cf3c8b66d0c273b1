/*
 * Wraps the wallet, withdrawal, payout and account-binding endpoints of WithdrawWayServices as
 * callback-style calls. Each public function builds a fresh proxy through ccApi on ccUrl with
 * oldHeader, then makes one service call inside request. It passes request's success flag, string
 * body and HttpException unchanged to the caller's result lambda. No state is kept between calls,
 * and getOther is the only function that reads the signed-in user from LoginUtils.
 */
package com.zj.provider.service.user_level.api

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.ccUrl
import com.zj.provider.api.base.oldHeader
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.user_level.beans.PixInfo
import com.zj.provider.service.user_level.beans.TransferInfo
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object WithdrawWayApi {

    // Service proxy on the CC host with the old headers, FastJson conversion and a 5s timeout
    private fun ccApi(url: UrlProvider, header: HeaderProvider) =
        BaseApiProxy(WithdrawWayServices::class.java, ApiErrorHandler).baseUrl(url).header(header).timeOut(5000L)
            .build(object : ApiFactory<WithdrawWayServices>() {
                // Set to true for every proxy this object builds.
                override val debugAble: Boolean = true

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

                // Built from the same url and header that were given to baseUrl and header, so the
                // client and the proxy target the same host with the same headers.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(url, header)
            })

    /**
     * Every call builds a new proxy rather than reusing one, and the callback receives request's
     * three values unchanged.
     */
    fun wallet(
        userId: Int,
        token: String,
        countryCode2: String,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) = ccApi(ccUrl, oldHeader).request({
        it.wallet(userId, token, countryCode2)
    }) { isSuccess: Boolean, t: String?, error: HttpException? ->
        result.invoke(isSuccess, t, error)
    }

    fun getOther(lang: String, token: String, result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit) {
        // The request body is filled once, before the proxy is built, so a login change after this
        // point does not affect this call.
        val otherRequestInfo = OtherRequestInfo().apply {
            this.lang = lang
            // The numeric user id from LoginUtils is sent as its String form, for example 42
            // becomes "42".
            userid = LoginUtils.getUserId().toString()
            this.token = LoginUtils.getToken()
        }
        ccApi(ccUrl, oldHeader).request({
            it.getOtherPayInfo(otherRequestInfo)
        }) { isSuccess: Boolean, t: String?, error: HttpException? ->
            result.invoke(isSuccess, t, error)
        }
    }

    /**
     * The amount is a whole number of cents, so 12.50 is passed as 1250.
     */
    fun withdraw(
        userid: Int,
        token: String,
        type: String,
        cents: Int,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) = ccApi(ccUrl, oldHeader).request({
        it.withdraw(userid, token, type, cents)
    }) { isSuccess: Boolean, t: String?, error: HttpException? ->
        result.invoke(isSuccess, t, error)
    }

    fun withdrawNewCash(
        userid: Int,
        token: String,
        type: String,
        cents: Int,
        bankCode: String,
        param: String? = null,
        id: Int? = null,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) = ccApi(ccUrl, oldHeader).request({
        // param and id default to null and are handed to the service unchanged when the caller
        // omits them.
        it.withdrawNewCash(userid, token, type, cents, bankCode, param, id)
    }) { isSuccess: Boolean, t: String?, error: HttpException? ->
        result.invoke(isSuccess, t, error)
    }

    fun setUserInfo(
        userid: Int,
        token: String,
        bankCode: String,
        name: String,
        account: String,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) = ccApi(ccUrl, oldHeader).request({
        // The service method name is used as declared.
        it.setUsetInfForOther(userid, token, bankCode, name, account)
    }) { isSuccess: Boolean, t: String?, error: HttpException? ->
        result.invoke(isSuccess, t, error)
    }

    fun setUserNewCashInfo(
        info: TransferInfo,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) =
        ccApi(ccUrl, oldHeader).request({
            // The whole TransferInfo bean is passed as the request argument, with no fields added
            // or checked here.
            it.setUserNewCashInfForOther(info)
        }) { isSuccess: Boolean, t: String?, error: HttpException? ->
            result.invoke(isSuccess, t, error)
        }

    fun setBindPix(
        info: PixInfo,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) =
        ccApi(ccUrl, oldHeader).request({ it.setBindPix(info) }) { isSuccess: Boolean, t: String?, error: HttpException? ->
            result.invoke(isSuccess, t, error)
        }

    fun paypalUrl(
        userid: Int,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit
    ) =
        ccApi(ccUrl, oldHeader).request({
            // The same userid fills both arguments of paypalUrl.
            it.paypalUrl(userid, userid)
        }) { isSuccess: Boolean, t: String?, error: HttpException? ->
            result.invoke(isSuccess, t, error)
        }

    /**
     * result is not the last parameter, so a trailing lambda would bind to itemId instead; callers
     * must pass result by position or by name.
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        result: (isSuccess: Boolean, t: String?, error: HttpException?) -> Unit,
        itemId: Int? = null
    ) =
        ccApi(ccUrl, oldHeader).request({
            // itemId is forwarded as null unless the caller supplies it.
            it.storePayout(userid, token, itemType, itemQuantity, costType, costQuantity, productId, itemId)
        }) { isSuccess: Boolean, t: String?, error: HttpException? ->
            result.invoke(isSuccess, t, error)
        }
}
