/*
 * Wraps a single Tapjoy offer wall placement held in process-wide singleton state.
 * initIntegralWall must run first: it sets the Tapjoy user ID from LoginUtils and the activity,
 * then builds the placement with a listener that shows content as soon as it is ready and runs the
 * caller's action when it appears. showIntegralWall only requests content, and display then
 * follows through the listener's onContentReady callback. Calling initIntegralWall again replaces
 * the stored placement, name and action.
 */
package com.ixrazo.baselibrary.utils

import android.app.Activity
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

object IntegralWallUtils {
    /**
     * Null until initIntegralWall runs, so showIntegralWall does nothing before then.
     */
    private var offerWallPlacement: TJPlacement? = null

    //积分墙占位标识
    private var mPlacementName: String = ""


    /**
     *   placementName 占位符名称
     *   @params action 播放积分墙成功后的一些操作
     */
    fun initIntegralWall(
        activity: Activity,
        placementName: String,
        action: () -> Unit
    ) {
        Tapjoy.setUserID(LoginUtils.getUserId().toString())
        mPlacementName = placementName
        Tapjoy.setActivity(activity)
        offerWallPlacement =
            Tapjoy.getPlacement(mPlacementName, object : TJPlacementListener {

                override fun onRequestSuccess(placement: TJPlacement) {


                }

                override fun onRequestFailure(placement: TJPlacement, error: TJError) {

                }

                override fun onContentReady(placement: TJPlacement) {
                    // Showing here means one requestContent call both loads and displays the wall.
                    placement.showContent();
                }

                override fun onContentShow(placement: TJPlacement) {
                    // The caller's action runs when the wall is shown, not on dismiss or reward.
                    action.invoke()
                }

                override fun onContentDismiss(placement: TJPlacement) {
                }

                override fun onPurchaseRequest(
                    placement: TJPlacement,
                    request: TJActionRequest,
                    productId: String
                ) {
                }

                override fun onRewardRequest(
                    placement: TJPlacement,
                    request: TJActionRequest,
                    itemId: String,
                    quantity: Int
                ) {
                }

                override fun onClick(placement: TJPlacement) {
                }
            })

        offerWallPlacement?.setVideoListener(object : TJPlacementVideoListener {
            override fun onVideoStart(placement: TJPlacement?) {

            }

            override fun onVideoError(placement: TJPlacement?, message: String?) {

            }

            override fun onVideoComplete(placement: TJPlacement?) {

            }

        })
    }

    /**
     *   desc   : 显示积分墙
     */
    fun showIntegralWall() {
        offerWallPlacement?.requestContent()
    }


}
