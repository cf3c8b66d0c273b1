/*
 * Defines the CommonService client settings for ApiFactory: FastJson handles response conversion,
 * debug mode is on, and the OkHttp client comes from getOk on the URL provider with the given
 * header provider.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class UserInfoApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider,
) : ApiFactory<CommonService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = true

    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
