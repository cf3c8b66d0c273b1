/*
 * Provides an ApiFactory for PartitionService that enables debugging, converts bodies with
 * FastJson and builds its OkHttp client from the URL and header providers passed in.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * Api factory used for loading the components of a partition.
 */
class ComponentByPartitionIdApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<PartitionService>() {


    /**
     * Constant true; every instance has debug mode enabled.
     */
    override val debugAble: Boolean = true

    /**
     * Evaluated on each read, so create() runs every time the converter is requested.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Recomputed on each read by calling getOk on the URL provider with the header provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)

}
