/*
 * Narrows the untyped fourth callback argument to an HttpErrorBody before handing all four values
 * to the caller's lambda.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.config.NewApiErrorHandler
import retrofit2.HttpException

internal class LuckyManHelpInfoResultHandler(val result: (success: Boolean, data: String?, error: HttpException?, body: NewApiErrorHandler.HttpErrorBody?) -> Unit) :
    Function4<Boolean, String?, HttpException?, Any?, Unit> {
    override fun invoke(success: Boolean, data: String?, error: HttpException?, body: Any?) {
        // A body of any other type, or null, is delivered as null, so the lambda never receives an
        // unexpected type.
        if (body is NewApiErrorHandler.HttpErrorBody)
            result(success, data, error, body)
        else
            result(success, data, error, null)
    }
}
