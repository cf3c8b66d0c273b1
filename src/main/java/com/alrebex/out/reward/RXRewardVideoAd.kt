package com.alrebex.out.reward

import com.alrebex.out.RXGameListener

/**
 * Rewarded video ad offer. Per its doc, release() destroys the ad, and isReady() reports whether
 * it can play.
 */
interface RXRewardVideoAd {

	/**
	 * Set Event Listener
	 *
	 * @param listener Event Listener
	 */
	fun setRewardVideoEventListener(listener: RXRewardVideoEventListener)

	/**
	 * Set game event listener
	 * @param listener
	 * @return void
	 */
	fun setRXGameListener(listener: RXGameListener)

	/**
	 * Set Alert Dialog Text
	 */
	fun setAlertDialogText(text: String)

	/**
	 * Play Ad
	 */
	fun show()

	/**
	 * Destroy Ad
	 */
	fun release()

	/**
	 * Ad Ready State
	 */
	fun isReady(): Boolean

}
