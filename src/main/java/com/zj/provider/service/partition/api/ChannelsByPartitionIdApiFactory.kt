/*
 * Configures an ApiFactory for PartitionService with debugging on, a FastJson converter and an
 * OkHttp client built from the URL and header providers given to the constructor. The three
 * overridden members are all this class adds.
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
 * Api factory used for loading the channels of a partition.
 */
class ChannelsByPartitionIdApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<PartitionService>() {

    /**
     * Fixed at true for every instance; no constructor argument can turn it off.
     */
    override val debugAble: Boolean = true

    /**
     * This is a getter rather than a stored value, so each read calls create() again instead of
     * reusing one factory.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Also recomputed on each read, by handing the header provider to getOk on the URL provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)

}
