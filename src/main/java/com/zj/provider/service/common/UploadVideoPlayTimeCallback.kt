/*
 * Forwards the success flag and the UploadVideoPlayTimeBean, which may be null, to the listener;
 * the HTTP error is not passed on.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.UploadVideoPlayTimeBean

import retrofit2.HttpException

internal class UploadVideoPlayTimeCallback(
    private val result: (Boolean, UploadVideoPlayTimeBean?) -> Unit
) : (Boolean, UploadVideoPlayTimeBean?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, bean: UploadVideoPlayTimeBean?, e: HttpException?) {
        result.invoke(ok,bean)
    }
}
