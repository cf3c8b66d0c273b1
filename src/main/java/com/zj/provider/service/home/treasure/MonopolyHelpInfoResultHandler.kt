/*
 * Hands the success flag, string data and HTTP error to the wrapped lambda unchanged, with no
 * filtering.
 */
package com.zj.provider.service.home.treasure

import retrofit2.HttpException

internal class MonopolyHelpInfoResultHandler(val result: (success: Boolean, data: String?, error: HttpException?) -> Unit) :
    Function3<Boolean, String?, HttpException?, Unit> {
    override fun invoke(success: Boolean, data: String?, error: HttpException?) {
        result(success, data, error)
    }
}
