package com.alrebex.out.banner

import com.alrebex.out.RXGameListener

/**
 * Official advertising interface.
 * Represents an advertising interface for displaying a Banner ad.
 */
interface RXBannerAd {

    /**
     * Set event listener.
     * @param pRXBannerEventListener The listeners instance.
     */
    fun setRXBannerListener(pRXBannerEventListener: RXBannerEventListener)

    /**
     * Render the banner View.
     */
    fun render()

    /**
     * Set game listener for this banner ad, alongside the banner event listener.
     */
    fun setRXGameListener(listener: RXGameListener)
}
