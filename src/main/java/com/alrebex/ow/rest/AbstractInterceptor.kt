/*
 * Base for Interceptor2 implementations that report isEnabled and keep a callback only bindHandler
 * can set, readable by subclasses.
 */
package com.alrebex.ow.rest

/**
 * 抽象拦截器基类，持有一个可由外部设置的回调。
 */
abstract class AbstractInterceptor : Interceptor2 {

    /** 由外部设置的回调 */
    protected var handler: (() -> Unit)? = null
        private set

    open fun bindHandler(handler: () -> Unit) {
        this.handler = handler
    }

    abstract fun isEnabled(): Boolean
}
