/*
 * Maps response bodies and request failures to a Pair whose first element says whether the handler
 * acted on them. interruptSuccessBody turns each known wrapper type, or a raw JSON string parsed
 * as BaseCCResp, into an integer code. It then passes that code to parseResultCode, which triggers
 * logout or system maintenance. onError only logs. In this handler the second element of the Pair
 * is always null.
 */
package com.zj.provider.api.config

import android.util.Log
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.common.ResultCode
import com.zj.api.interfaces.ErrorHandler
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.BaseGameResp
import com.zj.provider.api.base.BaseUgcResp
import com.zj.provider.base.AppConstantsManager
import java.net.UnknownHostException
import retrofit2.HttpException

object ApiErrorHandler : ErrorHandler {

    /**
     * Code 100 logs out, and 174 or 905 triggers maintenance; each of these returns (true, null).
     * Any other code, such as 0 or -1, returns (false, null) with no side effect.
     */
    private fun parseResultCode(code: Int): Pair<Boolean, String?> {
        when (code) {
            100 -> {
                AppConstantsManager.loginOut()
                return Pair(true, null)
            }
            174, 905 -> {
                ResultCode.systemMaintenance()
                return Pair(true, null)
            }
        }

        return Pair(false, null)
    }


    override fun interruptSuccessBody(data: Any?): Pair<Boolean, Any?> {
        return when (data) {
            is String -> {
                // The string is parsed and the result fed back into this method. A null parse
                // result falls to the else branch. A parse exception is not caught here.
                interruptSuccessBody(JSON.parseObject(data, BaseCCResp::class.java))
            }
            is BaseCCResp<*> -> {
                parseResultCode(data.code)
            }
            is BaseGameResp<*> -> {
                // The game code is a String. A null or non-numeric code becomes -1, which matches
                // no handled case. For example, "100" gives 100 and a logout, while "abc" gives -1
                // and (false, null).
                parseResultCode(runCatching {
                    data.code?.let { Integer.parseInt(it) }
                }.getOrNull() ?: -1)
            }
            is BaseUgcResp<*> -> {
                parseResultCode(data.code)
            }
            else -> Pair(false, null)
        }
    }

    /**
     * 请求失败之類的错误
     */
    override fun onError(throwable: Throwable?): Pair<Boolean, Any?> {
        // The try covers the logging, including reading the error body, so a failure there is only
        // printed and does not escape.
        try {
            when (throwable) {
                is HttpException -> {
                    val case = throwable.response()?.body()?.toString()
                    // string() reads the error body through OkHttp, which allows that only once,
                    // so this handler consumes it.
                    val detail = throwable.response()?.errorBody()?.string()
                    val errorCode = throwable.code()
                    val errorBodyCode = throwable.response()?.code()

                    val message = " ----- case: $case" +
                            " \ndetail = $detail" +
                            "  \nerrorCode = $errorCode" +
                            " \nerrorBodyCode = $errorBodyCode"
                    Log.e("http result error", message)
                }
                is UnknownHostException -> {
                    Log.e("http test", "net work error")
                }
                else -> {
                    Log.e("http test", "onHttpError ----- case: " + throwable?.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns (false, null) for every throwable, including null, so no failure is ever marked
        // as handled.
        return Pair(false, null)
    }

}
