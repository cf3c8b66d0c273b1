/*
 * Same configuration as the other LiveService factories here: a one-time debug flag from Api and a
 * newly created FastJson converter factory on each access.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class LiverLiveInfoApiFactory2 : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory
        get() = FastJsonConverterFactory.create()
}
