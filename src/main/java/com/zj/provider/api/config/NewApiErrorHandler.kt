/*
 * Handles request failures for the newer API. Only HTTP errors with status 555 have their error
 * body parsed into HttpErrorBody. resolveProfError checks that body for code 10009, which logs
 * out, or 905, which triggers maintenance. A match returns (true, body) at once, with no logging.
 * All other cases are logged, their stack trace is printed, and they return false.
 */
package com.zj.provider.api.config

import android.util.Log
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.common.ResultCode
import com.zj.api.interfaces.ErrorHandler
import com.zj.provider.base.AppConstantsManager
import java.net.UnknownHostException
import retrofit2.HttpException

object NewApiErrorHandler : ErrorHandler {

    /**
     * A null body or a null code returns false. So does the default code 0.
     */
    private fun resolveProfError(error: HttpErrorBody?): Boolean {

        when (error?.code) {
            10009 -> {
                AppConstantsManager.loginOut()
                return true
            }

            905 -> {
                ResultCode.systemMaintenance()
                return true
            }
        }

        return false
    }

    /**
     * 请求失败之類的错误
     */
    override fun onError(throwable: Throwable?): Pair<Boolean, Any?> {

        var httpErrorBody: HttpErrorBody? = null

        when (throwable) {
            is HttpException -> {
                val case = throwable.response()?.body()?.toString()
                // The body is read once and reused both for parsing and for the log message.
                val detail = throwable.response()?.errorBody()?.string()
                val errorCode = throwable.code()
                val errorBodyCode = throwable.response()?.code()

                // errorBodyCode is null when there is no response, so that case skips parsing.
                if (errorBodyCode == 555) {
                    httpErrorBody =
                        JSON.parseObject(detail, HttpErrorBody::class.java)
                    // Attaches the original exception so that whoever receives the returned body
                    // can reach it.
                    httpErrorBody?.throwable = throwable
                    if (resolveProfError(httpErrorBody)) {
                        // This early return skips both the log line and printStackTrace.
                        return Pair(true, httpErrorBody)
                    }
                }


                val message = " ----- case: $case" +
                        " \ndetail = $detail" +
                        "  \nerrorCode = $errorCode" +
                        " \nerrorBodyCode = $errorBodyCode"
                Log.e("request error", message)

            }

            else -> {
                try {
                    if (throwable is UnknownHostException) {
                        Log.e("http test", "net work error with UnknownHostException")
                    } else {
                        Log.e("http test", "onHttpError ----- case: " + throwable?.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        (throwable as java.lang.Throwable?)?.printStackTrace()
        // The second element is non-null only for a 555 response with an unhandled code. For
        // example, a code of 400 in the body gives (false, body).
        return Pair(false, httpErrorBody)
    }

    /**
     * The first five fields are filled from the 555 error body by fastjson. throwable is set
     * afterwards by onError.
     */
    class HttpErrorBody {
        var name: String? = null
        var message: String? = null
        var debug: String? = null
        var lang: String? = null
        var code: Int? = 0

        var throwable: Throwable? = null
    }
}
