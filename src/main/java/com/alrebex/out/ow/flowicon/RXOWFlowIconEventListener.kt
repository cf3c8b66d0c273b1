package com.alrebex.out.ow.flowicon

import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/**
 * Each callback receives the RXAdInfo of the flow icon; the failure callbacks also carry an
 * RXError.
 */
interface RXOWFlowIconEventListener {

    /**
     * Call when flow icon is created
     */
    fun onCreated(adInfo: RXAdInfo)

    /**
     * Call when flow icon creation fails
     */
    fun onCreateError(adInfo: RXAdInfo, error: RXError)

    /**
     * Call when flow icon show on the screen
     */
    fun onShow(adInfo: RXAdInfo)

    /**
     * Call when flow icon show fail
     */
    fun onShowFailure(adInfo: RXAdInfo, error: RXError)

    /**
     * Call when flow icon is clicked
     */
    fun onClick(adInfo: RXAdInfo)


    /**
     * Call when flow icon is hide
     */
    fun onHide(adInfo: RXAdInfo)

    /**
     * Call when flow icon is dismiss
     */
    fun onDismiss(adInfo: RXAdInfo)
}
