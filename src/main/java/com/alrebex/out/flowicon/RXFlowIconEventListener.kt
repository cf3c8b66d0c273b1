package com.alrebex.out.flowicon

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/** Told of a flow icon's creation, showing, clicks, hiding and dismissal. */
interface RXFlowIconEventListener {
    fun onCreated(adInfo: RXAdInfo)
    fun onCreateError(adInfo: RXAdInfo, error: RXError)
    fun onShow(adInfo: RXAdInfo)
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)
    fun onClick(adInfo: RXAdInfo)
    fun onHide(adInfo: RXAdInfo)
    fun onDismiss(adInfo: RXAdInfo)
}
