/*
 * Sets up how ApiFactory creates a CommonService client: responses parse with FastJson, debug mode
 * is enabled, and getOk on the URL provider builds the OkHttp client with the header provider.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class ReportConfigApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider,
) : ApiFactory<CommonService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = true

    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
