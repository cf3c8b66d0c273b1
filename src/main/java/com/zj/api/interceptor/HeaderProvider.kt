package com.zj.api.interceptor

/**
 * Gives the headers of a request; read when the client of an api is built.
 */
interface HeaderProvider {
    fun headers(): Map<out String, String>
}
