/*
 * Converts a gift response into success, diamond count, error code and message; with no error body
 * the code stays 0 and the message empty.
 */
package com.zj.provider.service.live.api

import com.zj.provider.api.config.NewApiErrorHandler
import org.json.JSONObject
import retrofit2.HttpException

internal class SendGiftResult(
    private val result: (success: Boolean, dia: Int, errorCode: Int?, msg: String) -> Unit

) : (Boolean, String?, HttpException?, Any?) -> Unit {
    override fun invoke(resultOk: Boolean, string: String?, t: HttpException?, httpErrorBody: Any?) {
        // optInt returns 0 when diamond is absent or not numeric, and failure also reports 0.
        val dia = if (resultOk) JSONObject(string).optInt("diamond") else 0
        var msg = ""
        var errorCode: Int? = 0
        if (httpErrorBody != null) {
            val newApiHttpErrorBody = httpErrorBody as NewApiErrorHandler.HttpErrorBody
            errorCode = newApiHttpErrorBody.code
            msg = newApiHttpErrorBody.message.toString()
        }
        result(resultOk, dia, errorCode, msg)
    }
}
