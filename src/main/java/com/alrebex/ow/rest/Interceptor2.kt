package com.alrebex.ow.rest

/**
 * 拦截器接口。
 */
interface Interceptor2 {
    /**
     * 拦截方法。
     * 可通过 chain.proceed() 继续调用链。
     */
    fun intercept(chain: InterceptorChain)
}
