package com.alrebex.out.ow.nativead

/**
 * The Advanced Native ad offer. This interface has only two functions: 
 * - set ad event listener
 * - call render function after ad is ready
 */
interface RXOWNativeAd {

     /**
      * Setting the Advanced Native Ad Event Listener
      *
      * @param pRXNativeEventListener
      */
     fun setRXOWNativeListener(pRXNativeEventListener: RXOWNativeEventListener)

     /**
      * Trigger the rendering of the Advanced Native Ad
      * @return void
      */
     fun render()

}
