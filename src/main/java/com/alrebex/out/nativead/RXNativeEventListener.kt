package com.alrebex.out.nativead

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told of a native ad's rendering, showing, clicks and closing. */
interface RXNativeEventListener {
    fun onRenderSuccess(pView: View)
    fun onRenderFail(pAdInfo: RXAdInfo, pError: RXError)
    fun onAdShow(pAdInfo: RXAdInfo)
    fun onAdClick(pAdInfo: RXAdInfo)
    fun onAdClose(pAdInfo: RXAdInfo)
}
