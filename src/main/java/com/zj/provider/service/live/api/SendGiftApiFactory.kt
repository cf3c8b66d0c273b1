/*
 * Gives LiveService's ApiFactory a debug flag computed once when constructed and a FastJson
 * converter factory created anew each time it is read.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class SendGiftApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
