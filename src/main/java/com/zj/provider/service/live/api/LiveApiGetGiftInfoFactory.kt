/*
 * Supplies LiveService setup for gift-info calls: a FastJson converter factory produced by the
 * getter and a debug flag taken from Api at construction.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory

import retrofit2.Converter

class LiveApiGetGiftInfoFactory:ApiFactory<LiveService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
}
