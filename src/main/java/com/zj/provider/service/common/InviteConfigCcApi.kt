/*
 * Supplies the factory settings for the CommonService used by invite config requests: a FastJson
 * converter, debugAble set to true, and an OkHttp client from getOk using the given providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class InviteConfigCcApi(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {
    override val debugAble: Boolean = true

    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Each read produces a new client through getOk, using whatever the URL and header providers
     * supply at that moment.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)
}
