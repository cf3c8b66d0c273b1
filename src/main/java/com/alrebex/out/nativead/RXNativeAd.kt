package com.alrebex.out.nativead

import com.alrebex.out.RXGameListener

/**
 *  Official advertising interface.
 *  Represents an advertising interface for displaying a Native ad.
 */
interface RXNativeAd {

    /**
     * Set event listener.
     * @param pRXNativeEventListener The listeners instance
     */
    fun setRXNativeListener(pRXNativeEventListener: RXNativeEventListener)

    /** Render the Native View. */
    fun render()

    /**
     * Set game listener for this native ad, alongside the native event listener.
     */
    fun setRXGameListener(listener: RXGameListener)
}
