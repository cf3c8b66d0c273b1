/*
 * Adapts the Tapjoy offerwall. onConnect connects the SDK with an app key from metadata and
 * reports success or failure. initSdk binds the Activity, sets the user id and creates a placement
 * for the stored placement name. onShowWall requests content for that placement, and the placement
 * listener shows the content as soon as it is ready and reports onShow to the CCRewardListener.
 * setPlacementName must be called before into, because the placement is created with whatever name
 * is stored at that moment.
 */
package com.cc.reward.imp

import android.app.Activity
import android.content.Context
import com.cc.reward.CCRewardListener
import com.cc.reward.RewardException
import com.cc.reward.utils.MetaUtils
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

class TapjoyRewardImp(context: Context) : BaseRewardImp(context) {
    private val tapjoyAppKey = "TAPJOY_APP_KEY"
    /**
     * Read only when the placement is created in initListener; changing it afterwards does not
     * affect an existing placement.
     */
    private var placementName: String? = null
    /**
     * Null until initSdk runs, so an earlier onShowWall does nothing.
     */
    private var offerWallPlacement: TJPlacement? = null

    override fun initSdk() {
        // The placement is created even when the uid is missing. With a uid, it is created a
        // second time after setUserID, and the second placement replaces the first.
        initListener()
        if (mUid.isNullOrEmpty()) {
            onListener?.onError(RewardException(msg = "TapjoyReward-error uid is null"))
        } else {
            mUid?.let { Tapjoy.setUserID(it) }
            initListener()
        }
    }

    /**
     * Also switches the SDK's own debug mode, besides storing the flag that the base class keeps.
     */
    override fun isDebug(debug: Boolean) {
        this.isDebug = debug
        Tapjoy.setDebugEnabled(debug)
    }

    override fun onConnect() {
        super.onConnect()

        val connectFlags = Hashtable<String, String>()
        // Turns on SDK logging on every connect, whatever the isDebug flag says.
        connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"

        Tapjoy.connect(context, MetaUtils.getMetaData(context, tapjoyAppKey), connectFlags, object :
            TJConnectListener {
            override fun onConnectSuccess() {
                onListener?.onInitSuccess()
            }

            override fun onConnectFailure() {
                // The failure has no SDK error code, so the exception keeps the default code of
                // -1000.
                onListener?.onError(RewardException(msg = "TapjoyReward-error ConnectFailure"))
            }
        })
    }

    override fun onBannerReady(id: String) {
        //do nothing
    }

    override fun onShow() {
        //do nothing
    }

    override fun onShowWall() {
        // Only issues a request; the wall appears later through onContentReady, and errors come
        // back through onRequestFailure.
        offerWallPlacement?.requestContent()
    }

    override fun setPlacementName(placementName: String) {
        this.placementName = placementName
    }

    override fun setRewardListener(listener: CCRewardListener) {
        this.onListener = listener
    }

    override fun setUid(uid: String) {
        this.mUid = uid
    }

    private fun initListener() {
        // The cast throws ClassCastException unless the helper was built with an Activity context.
        Tapjoy.setActivity(context as Activity)
        offerWallPlacement = Tapjoy.getPlacement(placementName, object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement) {
                //do nothing
            }

            override fun onContentReady(placement: TJPlacement) {
                // Content is shown as soon as it loads, so a single onShowWall is enough to open
                // the wall.
                placement.showContent()
            }

            override fun onContentShow(placement: TJPlacement) {
                // Passes null because no view is available for Tapjoy content.
                onListener?.onShow(null)
            }

            override fun onContentDismiss(placement: TJPlacement) {
                //do nothing
            }


            override fun onRequestFailure(placement: TJPlacement, tjError: TJError) {
                // Passes on the Tapjoy error code and message so callers can tell request failures
                // apart by code.
                onListener?.onError(RewardException(tjError.code.toLong(), tjError.message))
            }

            override fun onClick(placement: TJPlacement) {
                //do nothing
            }

            override fun onPurchaseRequest(
                placement: TJPlacement, request: TJActionRequest,
                productId: String,
            ) {
                //do nothing
            }

            override fun onRewardRequest(
                placement: TJPlacement,
                request: TJActionRequest, itemId: String, quantity: Int,
            ) {
                //do nothing
            }
        })
    }
}
