package com.alrebex.out.ow.nativeicon

import com.alrebex.out.RXAdInfo

/**
 * The Event Listener of Native Icon ad. This interface only has one function:
 * - when the imp pixel is send.
 *
 */
interface RXOWNativeIconEventListener {

    /**
     * Success to send VImp Log. callback
     * @param adInfo Details of the ad
     * @return void
     */
    fun onAdShowSuccess(adInfo: RXAdInfo)
}
