package com.alrebex.out.nativeicon

import com.alrebex.out.RXGameListener

/**
 * Native icon ad whose impression and click are reported by the caller through onImpression() and
 * click().
 */
interface RXNativeIconAd {
    /** Set callback event */
    fun setRXNativeIconListener(pRXNativeIconEventListener: RXNativeIconEventListener)
    /** Reporting impressions */
    fun onImpression()
    /** Reporting click */
    fun click()
    /** Get the icon of Native Icon ad */
    fun getIconResource(): String
    /** release Native Icon ad resources */
    fun release()
    /**
     * Set game listener.
     *
     * @param listener RXGameListener instance
     */
    fun setRXGameListener(listener: RXGameListener)
}
