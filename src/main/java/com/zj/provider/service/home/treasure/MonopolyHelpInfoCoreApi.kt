/*
 * Provides the TreasureBoxAwardService factory with a FastJson converter and an OkHttp client
 * created from the given URL and header providers.
 */
package com.zj.provider.service.home.treasure

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class MonopolyHelpInfoCoreApi (
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<TreasureBoxAwardService>() {
    override val debugAble: Boolean = true
    /**
     * Getters rather than stored values: each read calls create() and getOk anew with the same two
     * providers.
     */
    override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
    override val getOkHttpClient: OkHttpClient? get() = getOk(urlProvider, headerProvider)
}
