/*
 * Chain node that carries one mutable list of discovery items through a sequence of interceptors,
 * so every interceptor reads and edits the same shared data.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.rest.RealChain

internal class DiscoveryFilterChain(
    filterDataList: MutableList<DiscoveryItem>,
    private val interceptors: List<Interceptor2>,
    private val index: Int = 0,
    private val chainCompleteCall: (() -> Unit)? = null
) : RealChain(interceptors, index, chainCompleteCall) {

    internal var dataList = filterDataList

    /**
     * Passes this chain's current dataList reference, not a copy, along with the index plus one
     * and the same completion callback.
     */
    override fun next(): InterceptorChain {
        return DiscoveryFilterChain(dataList, interceptors, index + 1, chainCompleteCall)
    }
}
