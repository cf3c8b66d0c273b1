/*
 * Provides a CommonService ApiFactory that turns on debugging, converts bodies with FastJson and
 * gets its OkHttp client from the URL and header providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk

import okhttp3.OkHttpClient

import retrofit2.Converter

internal class StoreReviewPopUpCcApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {

    override val debugAble: Boolean = true

    /**
     * A custom getter, so each read calls create() again.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Each read asks getOk for a client with the header provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
