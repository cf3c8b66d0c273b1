/*
 * Gives ApiFactory the CommonService client settings: responses go through FastJson, debugging is
 * enabled, and the OkHttp client comes from the URL provider's getOk with the supplied header
 * provider.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class OperatorByCountryApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider,
) : ApiFactory<CommonService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = true

    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
