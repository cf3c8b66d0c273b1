/*
 * Gives ApiFactory the PartitionService setup: debugAble is true, the OkHttp client comes from
 * getOk with the optional URL and header providers, and responses are parsed with FastJson.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class ShortSeriesDetailListUgcApi2(private val urlProvider: UrlProvider?, private val headerProvider: HeaderProvider?) :
    ApiFactory<PartitionService>() {
    override val debugAble: Boolean = true

    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)

    /**
     * A custom getter, so FastJsonConverterFactory.create is called again on each read.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
