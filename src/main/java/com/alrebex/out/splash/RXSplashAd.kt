package com.alrebex.out.splash

import android.app.Activity
import android.view.View
import com.alrebex.out.RXGameListener

/**
 * Splash ad offer. getSplashView may return null, so callers must handle a missing view.
 */
interface RXSplashAd {

	/**
	 * Get Ready Status
	 */
	fun isReady(): Boolean

	/**
	 * Set Event Listener
	 *
	 * @param eventListener Event Listener
	 */
	fun setEventListener(eventListener: RXSplashEventListener)

	/**
	 * Set game event listener
	 * @param listener
	 * @return void
	 */
	fun setRXGameListener(listener: RXGameListener)

	/**
	 * Get Splash View
	 */
	fun getSplashView(activity: Activity): View?


}
