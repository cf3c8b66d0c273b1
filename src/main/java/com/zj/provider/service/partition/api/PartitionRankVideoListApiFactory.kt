/*
 * Provides ApiFactory with a FastJson converter and a getOk-built OkHttp client for the ranked
 * video list request, configured exactly as PartitionListApiFactory is.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.getOk
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter

class PartitionRankVideoListApiFactory(private val urlProvider: UrlProvider, private val headerProvider: HeaderProvider) :
    ApiFactory<PartitionService>() {

    override val debugAble: Boolean = true

    /**
     * The converter getter runs create() on every access instead of holding one instance.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val getOkHttpClient: OkHttpClient?
        get() = getOk(urlProvider, headerProvider)

}
