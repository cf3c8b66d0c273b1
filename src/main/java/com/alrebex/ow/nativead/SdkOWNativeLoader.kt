/*
 * Answers a native offer-wall load by building an OWNativeRequest from the context, unit id and
 * listener, setting the requested count, then loading it.
 */
package com.alrebex.ow.nativead

import android.content.Context
import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdWrapper

class SdkOWNativeLoader : RXSdkAdWrapper() {

    override fun loadOWNative(
        context: Context,
        unitId: String,
        requestNum: Int,
        adListener: RXSdkAd.RXOWNativeAdListener
    ) {
        OWNativeRequest(context, unitId, adListener).setRequestNum(requestNum).load()
    }

}
