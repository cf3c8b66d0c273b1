/*
 * Sends the wallet's network requests: recharge diamond options, withdrawal info, purchase
 * verification, order creation and the diamond history log. Each method builds a new BaseApiProxy
 * over WalletServices with a 5000 ms timeout and a FastJson converter. It adds the logged-in
 * user's id and token from LoginUtils and hands back the RequestCompo? returned by call. Two
 * setups are used: core URL with the base header and NewApiErrorHandler, or CC URL with the old
 * header and ApiErrorHandler. Each pair must stay matched between the proxy and getOk. The
 * caller's callback gets the success flag, the payload and any HttpException.
 */
package com.zj.provider.service.wallet.api

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCcUrl
import com.zj.provider.api.base.getCoreUrl
import com.zj.provider.api.base.getOldHeader
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.wallet.beans.DiamondHistoryInfo
import com.zj.provider.service.wallet.beans.DiamondInfo
import com.zj.provider.service.wallet.beans.SparkInfo
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/**
 * Holds no state, so every call rebuilds its proxy and client settings from scratch.
 */
object WalletAPi {
    /**
     * Uses the core setup and calls getRechargeDiamond with the user id, the token and the fixed
     * argument 2. The decoded list is forwarded unchanged to result.
     */
    fun getChargeDiamondInfo(result: (isSuccess: Boolean, head: List<DiamondInfo>?, e: HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
        // The same url and header objects go to both the proxy builder and getOk, so the proxy and
        // its OkHttpClient use one base URL and one header set.
        val coreUrl: UrlProvider = getCoreUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        return BaseApiProxy(WalletServices::class.java, NewApiErrorHandler).baseUrl(coreUrl).header(baseHeader).timeOut(5000L)
            .build(object : ApiFactory<WalletServices>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                // This is a custom getter, so getOk is called again each time the property is
                // read. It is not cached.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(coreUrl, baseHeader)
            }).call(
                { request ->
                    request.getRechargeDiamond(LoginUtils.getUserId(), LoginUtils.getToken(), 2)
                }, { isSuccess, data, e -> result.invoke(isSuccess, data, e) }
            )
    }

    /**
     * Uses the CC setup. The body is decoded as BaseCCResp and only its data field reaches result,
     * so a null response gives a null head. The request passes type before lang, the reverse of
     * this method's parameter order.
     */
    fun getWithDrawInfo(
        lang: String,
        type: String,
        result: (isSuccess: Boolean, head: SparkInfo?, e: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // The CC URL is paired with the old header here. Swapping either for the core pair would
        // make this method differ from getDiamondLog's setup.
        val ccUrl: UrlProvider = getCcUrl()
        val oldHeader: HeaderProvider = getOldHeader()
        return BaseApiProxy(WalletServices::class.java, ApiErrorHandler).baseUrl(ccUrl).header(oldHeader).timeOut(5000L)
            .build(object : ApiFactory<WalletServices>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, oldHeader)
            }).call(
                { request ->
                    request.getWithDrawInfo(LoginUtils.getUserId(), LoginUtils.getToken(), type, lang)
                }, { isSuccess, resp: BaseCCResp<SparkInfo>?, e -> result.invoke(isSuccess, resp?.data, e) })
    }

    /**
     * 购买验证
     */
    fun verify(
        id: Long,
        sku: String,
        packageName: String,
        purchaseToken: String,
        result: (isSuccess: Boolean, head: Int?, e: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the core setup. It sends the purchase id, sku, package name and purchase token,
        // then the user id and token, to verifyAndroid, and forwards the Int result unchanged.
        val coreUrl: UrlProvider = getCoreUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        return BaseApiProxy(WalletServices::class.java, NewApiErrorHandler).baseUrl(coreUrl).header(baseHeader).timeOut(5000L)
            .build(object : ApiFactory<WalletServices>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(coreUrl, baseHeader)
            }).call(
                { request ->
                    request.verifyAndroid(
                        id,
                        sku,
                        packageName,
                        purchaseToken,
                        LoginUtils.getUserId(),
                        LoginUtils.getToken()
                    )
                }, { isSuccess, data, e -> result.invoke(isSuccess, data, e) }
            )
    }

    /**
     * 获取支付订单
     */
    fun getOrder(
        type: Int,
        id: Int,
        result: (isSuccess: Boolean, head: Int?, e: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the core setup. rechargeOrderId gets id before type, the reverse of this method's
        // parameters, so callers must not rely on positional symmetry. The Int result is forwarded
        // unchanged.
        val coreUrl: UrlProvider = getCoreUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        return BaseApiProxy(WalletServices::class.java, NewApiErrorHandler).baseUrl(coreUrl).header(baseHeader).timeOut(5000L)
            .build(object : ApiFactory<WalletServices>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(coreUrl, baseHeader)
            }).call(
                { request ->
                    request.rechargeOrderId(
                        LoginUtils.getUserId(),
                        LoginUtils.getToken(),
                        id,
                        type
                    )
                }, { isSuccess, data, e -> result.invoke(isSuccess, data, e) }
            )
    }
    /**
     * 获取钻石列表
     */
    fun getDiamondLog(
        page: Int,
        result: (isSuccess: Boolean, head: DiamondHistoryInfo?, e: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the CC setup. It sends the user id, the token, the requested page and the fixed
        // value 10 to getDiamondLog. The DiamondHistoryInfo is passed straight to result, with no
        // BaseCCResp unwrapping here.
        val ccUrl: UrlProvider = getCcUrl()
        val oldHeader: HeaderProvider = getOldHeader()
        // ApiErrorHandler is used instead of NewApiErrorHandler, matching getWithDrawInfo, the
        // other CC-backed method.
        return BaseApiProxy(WalletServices::class.java, ApiErrorHandler).baseUrl(ccUrl).header(oldHeader).timeOut(5000L)
            .build(object : ApiFactory<WalletServices>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, oldHeader)
            }).call(
                { request ->
                    request.getDiamondLog(
                        LoginUtils.getUserId(),
                        LoginUtils.getToken(),
                        page,
                        10
                    )
                }, { isSuccess, data, e -> result.invoke(isSuccess, data, e) }
            )
    }
}
