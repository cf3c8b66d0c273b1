/*
 * Supplies the factory settings for the CommonService used by the invite close request: FastJson
 * conversion, debugAble set to true, and a client built from the two providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class InviteCloseCcApi(private val urlProvider: UrlProvider, private val headerProvider: HeaderProvider) :
    ApiFactory<CommonService>() {
    override val debugAble: Boolean = true

    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Built again on each read, so the client is not shared between reads.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)
}
