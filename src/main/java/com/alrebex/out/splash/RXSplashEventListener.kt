package com.alrebex.out.splash

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told when a splash shows or fails to, is clicked and is dismissed. */
interface RXSplashEventListener {
    fun onShowSuccess(adInfo: RXAdInfo)
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)
    fun onClick(adInfo: RXAdInfo)
    fun onDismiss(adInfo: RXAdInfo)
}
