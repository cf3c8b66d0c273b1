/*
 * Turns the raw string result of the watermark call into a CcReViewDownLoadBean and forwards it,
 * along with the bound sourceId and pic, to the caller's result function.
 */
package com.zj.provider.service.common

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import retrofit2.HttpException

class AppOssWatermarkCallback(
    private val result: ((success: Boolean, bean: CcReViewDownLoadBean?, sourceId: String, pic: String, e: HttpException?) -> Unit),
    private val sourceId: String,
    private val pic: String
) :
    Function3<Boolean, String?, HttpException?, Unit> {
    override fun invoke(success: Boolean, data: String?, e: HttpException?) {
        // Each call parses with a new Gson instance; a null data string gives a null bean, and the
        // HttpException is passed through unchanged.
        result(success, Gson().fromJson(data, CcReViewDownLoadBean::class.java), sourceId, pic, e)
    }
}
