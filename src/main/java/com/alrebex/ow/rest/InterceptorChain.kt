package com.alrebex.ow.rest

/**
 * One step of an interceptor chain: proceed() hands on to the next interceptor.
 */
interface InterceptorChain {
    fun proceed()
}
