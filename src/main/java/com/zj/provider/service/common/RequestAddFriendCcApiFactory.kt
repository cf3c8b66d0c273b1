package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk

import okhttp3.OkHttpClient

import retrofit2.Converter

class RequestAddFriendCcApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {

    /**
     * Debug flag is fixed on for this factory.
     */
    override val debugAble: Boolean = true

    /**
     * Getter: every read creates a fresh FastJson converter factory instead of reusing one.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Recomputed on each read from the URL and header providers.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
