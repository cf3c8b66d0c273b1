package com.zj.api.interfaces

/**
 * Sees each failed and each successful response of an api. The first value of the pair is true
 * when the handler has dealt with it, the second is its payload.
 */
interface ErrorHandler {

    fun onError(throwable: Throwable?): Pair<Boolean, Any?>

    fun interruptSuccessBody(data: Any?): Pair<Boolean, Any?> = Pair(false, null)
}
