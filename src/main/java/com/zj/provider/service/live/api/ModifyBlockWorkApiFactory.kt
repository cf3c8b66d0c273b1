/*
 * Supplies ApiFactory settings for LiveService calls: a debug flag evaluated once at construction,
 * and a fresh FastJson converter factory on each read.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import retrofit2.Converter

class ModifyBlockWorkApiFactory : ApiFactory<LiveService>() {
    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()
}
