/*
 * Adapts a four-argument callback with an untyped error body into the typed result lambda supplied
 * by the caller.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.config.NewApiErrorHandler
import retrofit2.HttpException

internal class LuckyManHelResultHandler(val result: (success: Boolean, data: String?, error: HttpException?, body: NewApiErrorHandler.HttpErrorBody?) -> Unit) :
    Function4<Boolean, String?, HttpException?, Any?, Unit> {
    override fun invoke(success: Boolean, data: String?, error: HttpException?, body: Any?) {
        // Any body that is not an HttpErrorBody, null included, reaches the lambda as null, so
        // callers see either the typed body or nothing.
        if (body is NewApiErrorHandler.HttpErrorBody)
            result(success, data, error, body)
        else
            result(success, data, error, null)
    }
}
