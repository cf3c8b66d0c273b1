/*
 * Configures ApiFactory for PartitionService with debugAble on, a FastJson converter, and an
 * OkHttp client built by getOk from the URL and header providers, either of which may be null.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class ShortSeriesLogUgcApi1(private val urlProvider: UrlProvider?, private val headerProvider: HeaderProvider?) :
    ApiFactory<PartitionService>() {
    override val debugAble: Boolean = true

    /**
     * Re-evaluated through getOk on each access; no client is cached here.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)

    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
