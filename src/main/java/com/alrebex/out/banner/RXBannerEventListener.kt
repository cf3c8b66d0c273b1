package com.alrebex.out.banner

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told of a banner's rendering, showing, clicks and closing. */
interface RXBannerEventListener {
    fun onRenderSuccess(pView: View)
    fun onRenderFail(pAdInfo: RXAdInfo, pError: RXError)
    fun onAdShow(pAdInfo: RXAdInfo)
    fun onAdClick(pAdInfo: RXAdInfo)
    fun onAdClose(pAdInfo: RXAdInfo)
}
