/*
 * Configures an ApiFactory for CommonService with debug mode on, FastJson for body conversion and
 * an OkHttp client built from the stored URL and header providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk

import okhttp3.OkHttpClient

import retrofit2.Converter

internal class RemoveVideoUgcApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {

    override val debugAble: Boolean = true

    /**
     * The getter runs on each read, so create() is called every time.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Also evaluated per read, through the getOk extension on the URL provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
