package com.alrebex.out

import android.content.Context
import com.alrebex.RXError

/**
 * The base of an ad type's module (SdkOWNativeIconLoader, SdkOWFlowIconLoader, SdkOWNativeLoader):
 * a module overrides the loads of its own type; the others tell the listener that the type's
 * module is missing.
 */
abstract class RXSdkAdWrapper : RXSdkAd {

    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadOWFlowIcon(unitId: String, adListener: RXSdkAd.RXOWFlowIconAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    override fun loadOWNative(context: Context, unitId: String, requestNum: Int, adListener: RXSdkAd.RXOWNativeAdListener) =
        adListener.failure(RXAdInfo(unitId), missing())

    companion object {
        internal fun missing() = RXError("9011", "The library of this ad type is missing")
    }
}
