/*
 * Configures an ApiFactory for TreasureBoxAwardService, pairing a FastJson converter with an
 * OkHttp client that getOk builds from the URL and header providers.
 */
package com.zj.provider.service.home.treasure

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import okhttp3.OkHttpClient
import retrofit2.Converter

class LuckyManHelpInfoCoreApi (
    private val urlProvider: UrlProvider,
    private val headerProvider: HeaderProvider
) : ApiFactory<TreasureBoxAwardService>() {
    override val debugAble: Boolean = true
    /**
     * Both getters run on every access, so a fresh converter factory is created and getOk is
     * called each time they are read.
     */
    override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
    override val getOkHttpClient: OkHttpClient? get() = getOk(urlProvider, headerProvider)
}
