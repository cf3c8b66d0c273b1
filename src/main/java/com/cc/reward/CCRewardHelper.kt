/*
 * Fluent facade that picks one provider implementation from an integer type and forwards each
 * configuration and display call to it. with must run first: until then the implementation is
 * null, and every other call does nothing because of the safe calls. Configuration calls such as
 * setUid, setPlacementName, setRewardListener and isDebug should come before into, because the
 * implementations read those fields when initSdk runs. Every method except into returns this, so
 * calls can be chained.
 */
package com.cc.reward

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.cc.reward.imp.BaseRewardImp
import com.cc.reward.imp.BitLabsRewardImp
import com.cc.reward.imp.IronSourceRewardImp
import com.cc.reward.imp.RewardInterface
import com.cc.reward.imp.TapResearchRewardImp
import com.cc.reward.imp.TapjoyRewardImp
import java.lang.ref.WeakReference

class CCRewardHelper {

    /**
     * Held weakly so the helper does not keep the context alive; it is dereferenced only inside
     * with, right after being set.
     */
    private var mContext: WeakReference<Context>? = null
    /**
     * Stays null if with was never called or if the context was already collected, which turns all
     * forwarding methods into no-ops.
     */
    private var mBaseRewardImp: RewardInterface? = null

    fun into() {
        mBaseRewardImp?.initSdk()
    }

    fun isDebug(isDebug: Boolean = false): CCRewardHelper {
        mBaseRewardImp?.isDebug(isDebug)
        return this
    }

    /**
     * Requires Android N or later; of the implementations, only Tapjoy does work here, by starting
     * its connect.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun onConnect(): CCRewardHelper {
        mBaseRewardImp?.onConnect()
        return this
    }

    fun onLoad(): CCRewardHelper {
        mBaseRewardImp?.onLoad()
        return this
    }

    fun onShow(): CCRewardHelper {
        mBaseRewardImp?.onShow()
        return this
    }

    fun onShowWall(): CCRewardHelper {
        mBaseRewardImp?.onShowWall()
        return this
    }

    fun setPlacementName(placementName: String): CCRewardHelper {
        mBaseRewardImp?.setPlacementName(placementName)
        return this
    }

    fun setRewardListener(listener: CCRewardListener): CCRewardHelper {
        mBaseRewardImp?.setRewardListener(listener)
        return this
    }

    fun setUid(uid: String): CCRewardHelper {
        mBaseRewardImp?.setUid(uid)
        return this
    }

    fun with(type: Int, context: Context): CCRewardHelper {
        mContext = WeakReference(context)
        // Any type other than the three listed, including RewardType.TAP_RESEARCH and unknown
        // values, falls back to TapResearch. For example, 1005 gives Tapjoy, while 1002 or 9999
        // gives TapResearch.
        mBaseRewardImp = when (type) {
            RewardType.TAPJOY -> {
                mContext?.get()?.let {
                    TapjoyRewardImp(it)
                }
            }
            RewardType.IRON_SOURCE -> {
                mContext?.get()?.let {
                    IronSourceRewardImp(it)
                }
            }
            RewardType.BIT_LABS -> {
                mContext?.get()?.let {
                    BitLabsRewardImp(it)
                }
            }
            else -> {
                mContext?.get()?.let { TapResearchRewardImp(it) }
            }
        }
        return this
    }
}
