/*
 * Loads native icons off the calling thread. Each loadOWNativeIcon call runs on
 * ThreadUtils.execute, creates a new NativeIconLoadTask for the unit and listener, and calls
 * render.
 */
package com.alrebex.offerwall.nativeicon

import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdWrapper
import com.alrebex.rcommonlib.tools.ThreadUtils

class SdkOWNativeIconLoader : RXSdkAdWrapper() {

    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) {
        ThreadUtils.execute {
            val nativeIconLoadTask = NativeIconLoadTask(
                unitId,
                adListener
            )
            nativeIconLoadTask.render()
        }
    }
}
