/*
 * Forwards failure and success callbacks unchanged to the wrapped listener, so code handed this
 * wrapper reports straight to the caller's listener.
 */
package com.alrebex.ow.flowicon

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.ow.flowicon.RXOWFlowIconAd

class FlowIconAdListenerWrapper(private val listener: RXSdkAd.RXOWFlowIconAdListener) : RXSdkAd.RXOWFlowIconAdListener {

    override fun failure(adInfo: RXAdInfo, error: RXError) {
        this.listener.failure(adInfo, error)
    }

    override fun success(adInfo: RXAdInfo, flowIconAd: RXOWFlowIconAd) {
        this.listener.success(adInfo, flowIconAd)
    }
}
