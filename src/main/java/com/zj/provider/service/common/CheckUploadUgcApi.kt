/*
 * Supplies the factory settings for the CommonService used by the upload check: FastJson
 * conversion, debugAble set to true, and a client that getOk builds from the URL and header
 * providers.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class CheckUploadUgcApi(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<CommonService>() {
    override val debugAble: Boolean = true

    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Each read calls getOk again, so the providers are consulted for every client built.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)
}
