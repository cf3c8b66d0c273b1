/*
 * Walks a list of interceptors by index: each proceed hands the current one a fresh chain pointing
 * one further, and past the end runs the completion callback.
 */
package com.alrebex.ow.rest

/**
 * 拦截器调用链的实际实现。
 */
open class RealChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int = 0,
    private val chainCompleteCall: (() -> Unit)? = null
) : InterceptorChain {

    override fun proceed() {
        if (index >= interceptors.size) {
            chainCompleteCall?.invoke()
            return
        }
        val next = next()
        // If an interceptor never calls proceed on the chain it is given, later interceptors and
        // the callback don't run.
        interceptors[index].intercept(next)
    }

    open fun next(): InterceptorChain {
        return RealChain(interceptors, index + 1, chainCompleteCall)
    }
}
