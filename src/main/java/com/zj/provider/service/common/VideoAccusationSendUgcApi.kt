/*
 * Supplies the ApiFactory settings for the accusation call: debug is always on, the JSON converter
 * is FastJson, and the OkHttp client comes from getOk using the injected providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.getOk
import com.zj.provider.api.config.converter.FastJsonConverterFactory

import okhttp3.OkHttpClient

import retrofit2.Converter

class VideoAccusationSendUgcApi(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) :
    ApiFactory<CommonService>() {

    override val debugAble: Boolean
        get() = true

    /**
     * Because this is a getter, FastJsonConverterFactory.create() runs on every read instead of
     * only once.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)
}
