/*
 * Loads a flow icon ad through ThreadUtils.execute, running a FlowIconLoader for the unit with the
 * caller's listener wrapped.
 */
package com.alrebex.ow.flowicon

import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdWrapper
import com.alrebex.rcommonlib.tools.ThreadUtils

class SdkOWFlowIconLoader : RXSdkAdWrapper() {

    override fun loadOWFlowIcon(unitId: String, adListener: RXSdkAd.RXOWFlowIconAdListener) {
        ThreadUtils.execute {
            val loader = FlowIconLoader(unitId, FlowIconAdListenerWrapper(adListener))
            loader.load()
        }
    }
}
