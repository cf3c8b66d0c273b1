/*
 * Provides ApiFactory settings for LiveService: the debug flag is fixed when the factory is built,
 * and each converter read creates a FastJson factory.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class StartNewLiveApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
