/*
 * Reward implementation tied to a fixed placement id and an app key. All of its SDK, listener,
 * banner and show hooks are empty.
 */
package com.cc.reward.imp

import android.content.Context

class OkSpinRewardImp constructor(context: Context) : BaseRewardImp(context), RewardInterface {
    /**
     * spin 广告位id
     * 7321
     */
    private val spinPlacementId = "7321"

    /**
     * okspin 唯一标识
     */
    private val okSpinAppKey = "OK_SPIN_APP_KEY"

    override fun initSdk() {
   }



    private fun initListener() {
    }

    override fun onLoad() {
        // Only defers to the base class loading.
        super.onLoad()
    }

    override fun onBannerReady(id: String) {
    }


    override fun onShowWall() {
    }


    override fun onShow() {
    }

}
