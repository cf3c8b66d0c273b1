package com.alrebex.out.ow.nativead

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

/**
 * Advanced Native Ad, Ad Event Listening Interface
 * This interface has five functions:
 * - Ad Exposure
 * - When Native Ad is about to be rendered and displayed, call onRenderSuccess(View pView) once the view is ready
 */
interface RXOWNativeEventListener {

    /**
     * The call is triggered when the Native Ad is about to be rendered and displayed
     * @param pView: View that can be added directly to ViewGroup
     * @return void
     */
    fun onRenderSuccess(pView: View)

    /**
     * Rendering Native Ad's call failed
     * @param pAdInfo Details of the ad
     * @param pError Error Message
     * @return void
     */
    fun onRenderFail(pAdInfo: RXAdInfo, pError: RXError)

    /**
     * This call will trigger when the effect of the native ad is recorded, if the ad
     * is valid and registered with the manager, and the ad has been successfully rendered
     * @param pAdInfo Details of the ad
     * @return void
     */
    fun onAdShow(pAdInfo: RXAdInfo)

    /**
     * This call will trigger when the click of the native ad is recorded, if the ad
     * is valid and registered with the manager, and the ad has been successfully rendered
     * @param pAdInfo Details of the ad
     * @return void
     */
    fun onAdClick(pAdInfo: RXAdInfo)

    /**
     * This call will trigger when the native ad is closed
     * @param pAdInfo Details of the ad
     * @return void
     */
    fun onAdClose(pAdInfo: RXAdInfo)

}
