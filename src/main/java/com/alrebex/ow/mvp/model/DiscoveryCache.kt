/*
 * Declares an offer cache: a direct read of cached items, and a load that reports network start,
 * success or failure through callbacks.
 */
package com.alrebex.ow.mvp.model

import com.alrebex.ow.mvp.model.entity.OngoingOffer

interface DiscoveryCache {

    fun getCachedItems(): List<OngoingOffer>

    fun loadItems(pCallback: LoadCallback)

    interface LoadCallback {

        fun onLoadFromNetworkStart()

        fun onLoadSuccess(pResultList: List<OngoingOffer>)

        fun onLoadFail()
    }
}
