/*
 * One of two LiveService factories with identical setup: FastJson conversion from the getter and a
 * debug flag captured once at construction.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory

import retrofit2.Converter

class LiveApiGetLiveInfoFactory1 : ApiFactory<LiveService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
}
