/*
 * Callbacks that provider implementations use to report errors, initialization and shown content.
 */
package com.cc.reward

import android.view.View

interface CCRewardListener {

    fun onError(exception: RewardException)

    fun onInitSuccess()

    fun onBannerReady(id: String?) {}

    fun onShow(view: View?)
}
