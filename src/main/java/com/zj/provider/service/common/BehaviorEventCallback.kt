/*
 * Reduces a behavior event result to its success flag and drops the data and the error; a null r
 * makes the call a no-op.
 */
package com.zj.provider.service.common

import retrofit2.HttpException

class BehaviorEventCallback(private val r: ((Boolean) -> Unit)?) :
    Function3<Boolean, Boolean?, HttpException?, Unit> {
    override fun invoke(success: Boolean, data: Boolean?, e: HttpException?) {
        r?.invoke(success)
    }
}
