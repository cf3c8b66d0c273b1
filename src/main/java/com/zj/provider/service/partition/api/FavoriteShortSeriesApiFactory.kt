/*
 * Configures an ApiFactory for PartitionService with debugging enabled, FastJson as the converter
 * and an OkHttp client built from the URL and header providers handed to the constructor.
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
 * Api factory used for the favorite short series request.
 */
class FavoriteShortSeriesApiFactory(private val urlProvider: UrlProvider,
                                    private val headerProvider: HeaderProvider
) :ApiFactory<PartitionService>() {

    /**
     * Constant true, so there is no per-instance switch for debug mode.
     */
    override val debugAble: Boolean = true

    /**
     * Evaluated on each access, so create() produces a fresh converter factory every time.
     */
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    /**
     * Also evaluated on each access, by calling getOk on the URL provider with the header
     * provider.
     */
    override val getOkHttpClient: OkHttpClient?
        get() = urlProvider.getOk(headerProvider)
}
