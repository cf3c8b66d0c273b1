/*
 * Configures an ApiFactory for PartitionService used for the user's favorite short-series list:
 * debug flag on, FastJson converter, and an OkHttpClient from getOk with the injected providers.
 */
package com.zj.provider.service.partition.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class UserFavShortSeriesListUgcApi(private val urlProvider: UrlProvider, private val headerProvider: HeaderProvider) : ApiFactory<PartitionService>() {
    override val debugAble: Boolean = true

    override val getJsonConverter: Converter.Factory?
        get() {
            // The getter calls create() again on every read and keeps no instance.
            return FastJsonConverterFactory.create()
        }

    override val getOkHttpClient: OkHttpClient?
        get() {
            // getOk runs again on every read of this property.
            return getOk(urlProvider, headerProvider)
        }
}
