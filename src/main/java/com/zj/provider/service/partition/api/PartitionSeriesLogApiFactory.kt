/*
 * Builds the PartitionService used for the series log request, with FastJson conversion and an
 * OkHttp client from getOk, as PartitionListApiFactory does.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.getOk
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter

class PartitionSeriesLogApiFactory(private val urlProvider: UrlProvider, private val headerProvider: HeaderProvider) :
    ApiFactory<PartitionService>() {

    override val debugAble: Boolean = true

    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Each read calls getOk with both injected providers.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)

}
