/*
 * Same setup as the LiveService factories here, but typed for IMService: FastJson conversion, a
 * new converter per getter access, and a debug flag fixed when constructed.
 */
package com.zj.provider.service.live.api

import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.Api
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.service.im.api.IMService

import retrofit2.Converter

class LiveApiCheckUserBlackFactory : ApiFactory<IMService>() {
    override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

    override val debugAble: Boolean = Api.isDebugAndLogsAble()()
}
