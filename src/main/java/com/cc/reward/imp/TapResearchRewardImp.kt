/*
 * Adapts TapResearch surveys. initSdk configures the SDK with an app key from metadata and an
 * Activity, then sets the unique user id when one is present. The placement delivered by
 * placementReady is cached, and onShowWall later uses it to open the survey wall. onInitSuccess is
 * reported when the first non-null placement arrives.
 */
package com.cc.reward.imp

import android.app.Activity
import android.content.Context
import com.cc.reward.RewardException
import com.cc.reward.utils.MetaUtils
import com.tapr.sdk.PlacementEventListener
import com.tapr.sdk.SurveyListener
import com.tapr.sdk.TRPlacement
import com.tapr.sdk.TapResearch

class TapResearchRewardImp(context: Context) : BaseRewardImp(context), RewardInterface {
    /**
     * Null until placementReady delivers a placement; onShowWall does nothing while it is null.
     */
    private var trPlacement: TRPlacement? = null
    private val tapResearchAppKey = "TAP_RESEARCH_APP_KEY"

    override fun initSdk() {
        initListener()
        // A missing uid is reported as an error, but the SDK stays configured because initListener
        // already ran.
        if (mUid.isNullOrEmpty()) {
            onListener?.onError(RewardException(msg = "TapResearch-error uid is null"))
        } else {
            mUid?.let {
                TapResearch.getInstance().setUniqueUserIdentifier(it)
            }
        }
    }

    override fun onBannerReady(id: String) {
        //do nothing
    }

    override fun onShow() {
        //do nothing
    }

    override fun onShowWall() {
        trPlacement?.showSurveyWall(object : SurveyListener {
            override fun onSurveyWallDismissed() {
                //do nothing
            }

            override fun onSurveyWallOpened() {
                //do nothing
            }
        })
    }

    private fun initListener() {
        // The cast throws ClassCastException unless the helper was built with an Activity context.
        TapResearch.configure(MetaUtils.getMetaData(context, tapResearchAppKey), context as Activity,
            object : PlacementEventListener {

                override fun placementReady(placementReady: TRPlacement?) {
                    // Only the change from no placement to a non-null one reports success. Later
                    // calls just replace the cached value, possibly with null, which makes
                    // onShowWall a no-op again.
                    if (trPlacement == null && placementReady != null) {
                        trPlacement = placementReady
                        onListener?.onInitSuccess()
                    } else {
                        trPlacement = placementReady
                    }

                }

                override fun placementUnavailable(placementId: String?) {

                }
            })
    }
}
