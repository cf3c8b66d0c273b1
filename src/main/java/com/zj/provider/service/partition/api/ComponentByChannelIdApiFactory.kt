/*
 * Sets up an ApiFactory for PartitionService with debugging enabled and FastJson conversion. Its
 * OkHttp client is derived from the injected URL and header providers, the same way as the other
 * factories here.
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
 * Api factory used for loading the components of a channel.
 */
class ComponentByChannelIdApiFactory(
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<PartitionService>() {

    /**
     * Hard-coded to true, so every instance reports debug mode on.
     */
    override val debugAble: Boolean = true

    /**
     * The custom getter runs create() on every access, so callers get a fresh converter factory
     * each time.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Built on each access from the constructor providers; getOk receives the header provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)

}
