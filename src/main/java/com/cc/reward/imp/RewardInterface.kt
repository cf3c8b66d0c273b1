/*
 * Operations that each provider implementation supports; every chainable call on CCRewardHelper
 * forwards to one of these.
 */
package com.cc.reward.imp

import com.cc.reward.CCRewardListener

interface RewardInterface {

    fun onBannerReady(id: String)

    fun onLoad()

    fun onShow()

    fun onShowWall()

    fun setPlacementName(placementName: String)

    fun initSdk()

    fun setRewardListener(listener: CCRewardListener)

    fun setUid(uid: String)

    fun onConnect()

    fun isDebug(isDebug: Boolean)
}
