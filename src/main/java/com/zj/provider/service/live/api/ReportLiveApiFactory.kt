/*
 * Configures an ApiFactory for LiveService, with a debug flag read once from Api at construction
 * and a new FastJson converter on each access.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class ReportLiveApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
