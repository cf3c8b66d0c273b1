/*
 * Carries one mutable list of package names along an interceptor chain, so names that one
 * interceptor adds or removes are seen by the interceptors after it.
 */
package com.alrebex.ow.core.manager.interceptor

import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.rest.RealChain

/*
 * Interceptor chain that carries the package names collected by the interceptors.
 */
class PackageFilterChain(filterDataResult: MutableList<String>, private val interceptors: List<Interceptor2>, private val index: Int = 0, private val chainCompleteCall: (() -> Unit)? = null)
    : RealChain(interceptors, index, chainCompleteCall) {
    var filterDataResult = filterDataResult

    /**
     * Passes the same list object to the node at index + 1, along with the same interceptors and
     * completion callback.
     */
    override fun next(): InterceptorChain
            = PackageFilterChain(filterDataResult, interceptors, index + 1, chainCompleteCall)
}
