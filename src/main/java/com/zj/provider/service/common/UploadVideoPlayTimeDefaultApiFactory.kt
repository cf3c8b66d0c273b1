/*
 * Declares a CommonService ApiFactory with debug enabled, FastJson body conversion and an OkHttp
 * client that getOk derives from the URL and header providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk

import okhttp3.OkHttpClient

import retrofit2.Converter

class UploadVideoPlayTimeDefaultApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {

    override val debugAble: Boolean = true

    /**
     * Getter body, evaluated anew on every read via create().
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Every read calls getOk on the URL provider with the headers.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
