/*
 * Room-summary factory settings: debugAble is resolved once per instance through Api, while
 * getJsonConverter constructs a new FastJson converter factory on each call.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class RoomSummaryApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory
        get() = FastJsonConverterFactory.create()
}
