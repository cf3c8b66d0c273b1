/*
 * Shared base for provider implementations. It stores the uid, debug flag and listener that
 * subclasses read during initSdk, and gives no-op defaults for onConnect, onLoad and
 * setPlacementName. Subclasses must still implement initSdk, onShow, onShowWall and onBannerReady.
 */
package com.cc.reward.imp

import android.content.Context
import com.cc.reward.CCRewardListener

abstract class BaseRewardImp(val context: Context) : RewardInterface {
    protected var mUid: String? = null
    protected var isDebug = false
    protected var onListener: CCRewardListener? = null

    override fun onConnect() {
        //do nothing
    }

    override fun isDebug(debug: Boolean) {
        this.isDebug = debug
    }

    override fun onLoad() {
        //do nothing
    }

    override fun setRewardListener(listener: CCRewardListener) {
        onListener = listener
    }

    override fun setUid(uid: String) {
        this.mUid = uid
    }

    override fun setPlacementName(placementName: String) {
        //do nothing
    }
}
