package com.alrebex.out.ow.nativeicon

/**
 * The Native Icon ad offer. There are 4 functions which are for:
 * - Set listener
 * - Get native icon resource
 * - Click the icon
 * - Release the ad
 */
interface RXOWNativeIcon {

    /**
     * Setting the Native Icon Ad Event Listener
     * @param pRXNativeIconEventListener
     * @return void
     */
    fun setRXOWNativeIconListener(pRXNativeIconEventListener: RXOWNativeIconEventListener)

    /**
     * Get Native Icon ad Image Resource
     * @return String
     */
    fun getIconResource(): String

    /**
     * Clicking on the Native Icon, responding to the click event and jumping to the link.
     */
    fun click()

    /**
     * release native icon ad resource, destroy this instance
     */
    fun release()

}
