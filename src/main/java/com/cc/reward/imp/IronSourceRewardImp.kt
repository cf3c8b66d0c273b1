/*
 * Drives the IronSource offerwall. initSdk registers callbacks, sets the user id when one is
 * present, and initializes the SDK for the offerwall unit with an app key read from metadata.
 * Callback results are passed on to the CCRewardListener, and init success is reported the first
 * time the offerwall becomes available. onShow and onShowWall both open the offerwall, and the
 * context must be an Activity because initSdk casts it.
 */
package com.cc.reward.imp

import android.app.Activity
import android.content.Context
import android.util.Log
import com.cc.reward.RewardException
import com.cc.reward.utils.MetaUtils
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener

class IronSourceRewardImp(context: Context) : BaseRewardImp(context), RewardInterface {
    private val ironSourceAppKey = "IRON_SOURCE_APP_KEY"
    /**
     * Guards onOfferwallAvailable so that onInitSuccess fires at most once per instance, even if
     * availability toggles.
     */
    private var initReported = false

    override fun initSdk() {
        // Runs before IronSource.init, so the offerwall listener and, in debug mode, the log
        // listener are in place when initialization starts.
        initListener()
        // A null or empty uid is reported as an error, but initialization still continues without
        // a user id.
        if (mUid.isNullOrEmpty()) {
            onListener?.onError(RewardException(msg = "TapResearch-error uid is null"))
        } else {
            IronSource.setUserId(mUid)
        }
        val token = MetaUtils.getMetaData(context, ironSourceAppKey)
        // The cast throws ClassCastException if the helper was built with a context that is not an
        // Activity.
        IronSource.init(context as Activity, token, IronSource.AD_UNIT.OFFERWALL)
    }

    override fun onBannerReady(id: String) {
        //do nothing
    }

    override fun onShow() {
        IronSource.showOfferwall()
    }

    override fun onShowWall() {
        IronSource.showOfferwall()
    }

    private fun initListener() {
        IronSource.setOfferwallListener(object : OfferwallListener {
            // Always returns true and forwards nothing to the listener.
            override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
                return true
            }

            override fun onGetOfferwallCreditsFailed(error: IronSourceError?) {
                if (error != null) {
                    onListener?.onError(RewardException(error.errorCode.toLong(), error.errorMessage))
                } else onListener?.onError(RewardException(msg = "onGetOfferwallCreditsFailed error"))
            }

            // Reports init success once, when the offerwall first becomes available.
            override fun onOfferwallAvailable(available: Boolean) {
                // Both conditions must hold: an unavailable notification, or any notification
                // after the first success, is ignored.
                if (available && !initReported) {
                    initReported = true
                    onListener?.onInitSuccess()
                }
            }

            override fun onOfferwallOpened() {
                //do nothing
            }

            override fun onOfferwallShowFailed(error: IronSourceError?) {
                if (error != null) {
                    onListener?.onError(RewardException(error.errorCode.toLong(), error.errorMessage))
                } else onListener?.onError(RewardException(msg = "onOfferwallShowFailed error"))
            }

            override fun onOfferwallClosed() {
                //do nothing
            }
        })

        // isDebug is read here, so isDebug(true) must be called before into for the log listener
        // to be attached.
        if (isDebug) {
            IronSource.setLogListener { logType, message, logLevel ->
                Log.d("IronSource::====", "==" + logType.name + "== message:" + message + "=== i:" + logLevel)
            }
        }
    }
}
