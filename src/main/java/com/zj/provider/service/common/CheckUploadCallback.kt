/*
 * Passes the upload check's success flag, its Boolean data and any HttpException straight to
 * onResult without changing them.
 */
package com.zj.provider.service.common

import retrofit2.HttpException

class CheckUploadCallback(
    private val onResult: (success: Boolean, data: Boolean?, e: HttpException?) -> Unit
): Function3<Boolean, Boolean?, HttpException?, Unit> {
    override fun invoke(successs: Boolean, data: Boolean?, e: HttpException?) {
        onResult(successs,  data, e)
    }

}
