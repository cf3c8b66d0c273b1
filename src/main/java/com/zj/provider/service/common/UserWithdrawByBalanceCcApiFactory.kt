/*
 * Configures the CommonService ApiFactory with debug mode, a FastJson converter factory and an
 * OkHttp client obtained through getOk from the URL and header providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk

import okhttp3.OkHttpClient

import retrofit2.Converter

internal class UserWithdrawByBalanceCcApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {

    override val debugAble: Boolean = true

    /**
     * Custom getter: create() runs on each read rather than once.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Likewise rebuilt per read from the providers.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
