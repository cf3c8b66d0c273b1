/*
 * Configures the recommend-live LiveService factory: the debug flag is taken from Api once at
 * creation, and each converter read yields a new FastJson factory.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class RecommendLiveApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory
        get() = FastJsonConverterFactory.create()
}
