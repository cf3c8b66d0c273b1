/*
 * Sets up an ApiFactory for LiveService whose debug flag is evaluated once at construction and
 * whose FastJson converter is recreated per read.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class SendMessageApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
