/*
 * Provides LiveService factory settings; debugAble is evaluated once per factory instance and the
 * FastJson converter factory is recreated on every getter call.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class LiverLiveInfoApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory
        get() = FastJsonConverterFactory.create()
}
