package com.alrebex.out

import android.content.Context
import com.alrebex.nativeicon.NativeIconLoader

/**
 * The ads that RXSDK.createRXSdkAd hands out. The native icon is the SDK's own; the offerwall types
 * are modules found by class name, so a build without one still loads the others; the banner,
 * interstitial and reward video types are not in this build and report their library missing.
 */
internal class RXSdkAdImpl : RXSdkAdWrapper() {

    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) {
        NativeIconLoader(unitId, adListener).load()
    }

    override fun loadOWNativeIcon(unitId: String, adListener: RXSdkAd.RXOWNativeIconAdListener) =
        module(OW_NATIVE_ICON).loadOWNativeIcon(unitId, adListener)

    override fun loadOWNative(context: Context, unitId: String, requestNum: Int, adListener: RXSdkAd.RXOWNativeAdListener) =
        module(OW_NATIVE).loadOWNative(context, unitId, requestNum, adListener)

    private fun module(className: String): RXSdkAd = try {
        Class.forName(className).getDeclaredConstructor().newInstance() as RXSdkAd
    } catch (e: ReflectiveOperationException) {
        object : RXSdkAdWrapper() {}
    }

    companion object {
        private const val OW_NATIVE_ICON = "com.alrebex.offerwall.nativeicon.SdkOWNativeIconLoader"
        private const val OW_NATIVE = "com.alrebex.ow.nativead.SdkOWNativeLoader"
    }
}
