/*
 * Starts the BitLabs SDK with a token read from app metadata and shows its UI; the banner and wall
 * calls are no-ops.
 */
package com.cc.reward.imp

import ai.bitlabs.sdk.BitLabsSDK
import android.content.Context
import com.cc.reward.utils.MetaUtils

class BitLabsRewardImp(context: Context) : BaseRewardImp(context), RewardInterface {
    private val bitLabsToken = "BIT_LABS_TOKEN"
    override fun initSdk() {
        // Initialization is skipped entirely, with no error reported, when no uid was set.
        mUid?.let {
            val token = MetaUtils.getMetaData(context, bitLabsToken)
            BitLabsSDK.init(context, token, it)
        }
    }

    override fun onBannerReady(id: String) {
        //do nothing
    }

    override fun onShow() {
        BitLabsSDK.show(context)
    }

    override fun onShowWall() {
        //do nothing
    }
}
