/*
 * Wraps the Tapjoy SDK to connect and to show a single offer-wall placement. initIntegralWall
 * binds the user ID and activity and builds the placement. Its listener shows the content as soon
 * as it is ready and runs the caller's action once the wall appears. showIntegralWall only
 * requests content for the placement stored by the latest initIntegralWall call, so it does
 * nothing before that call.
 */
package com.zj.provider.common.utils

import android.app.Activity
import android.content.Context
import com.ixrazo.baselibrary.utils.LoginUtils
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

object IntegralWallUtils {


    /**
     * Holds the name given to the latest initIntegralWall call; a later call replaces it along
     * with the placement.
     */
    private var mPlacementName = ""
    /**
     * Stays null until initIntegralWall runs, so the safe call in showIntegralWall is then a
     * no-op.
     */
    private var offerWallPlacement: TJPlacement? = null

    /**
     * 初始化积分墙
     */
    fun initIntegralWall(
        activity: Activity,
        placementName: String,
        action: (() -> Unit)? = null
    ) {
        //确定用户id 在积累功能和进行Tapjoy广告活动时来识别用户
        Tapjoy.setUserID(LoginUtils.getUserId().toString())
        mPlacementName = placementName
        Tapjoy.setActivity(activity)
        // Each call builds a new placement and listener, and showIntegralWall only reaches the
        // newest one.
        offerWallPlacement = Tapjoy.getPlacement(
            mPlacementName,
            object : TJPlacementListener {
                override fun onRequestSuccess(placement: TJPlacement) {
                }

                override fun onRequestFailure(placement: TJPlacement, error: TJError) {
                }

                // Because content is shown here the moment it is ready, calling showIntegralWall
                // is enough to display the wall.
                override fun onContentReady(placement: TJPlacement) {
                    //内容就绪后立即展示
                    placement.showContent()

                }

                override fun onContentShow(placement: TJPlacement) {

                    // The action fires when the wall is actually on screen, not when the request
                    // succeeds.
                    action?.invoke()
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

        //视频优惠播放回调
        offerWallPlacement?.setVideoListener(object : TJPlacementVideoListener {

            override fun onVideoStart(tjPlacement: TJPlacement?) {
            }

            override fun onVideoError(tjPlacement: TJPlacement?, s: String?) {
            }

            override fun onVideoComplete(tjPlacement: TJPlacement?) {
            }
        })
    }


    fun showIntegralWall() {
        // Only starts the request; the wall appears later, through onContentReady.
        offerWallPlacement?.requestContent()

    }


    /**
     * 塔乔连接
     * @param context Context
     * @param action Function0<Unit>?
     */
    fun tapJoyConnect(context: Context, action: (() -> Unit)? = null) {
        val connectFlags = Hashtable<String, Any>()
        // The logging option is passed as the string "true" inside the flag table.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true")
        Tapjoy.connect(
            context,
            "YOUR_TAPJOY_SDK_KEY",
            connectFlags,
            object : TJConnectListener {
                override fun onConnectSuccess() {
                    // The action runs only on success; a failed connect invokes nothing.
                    action?.invoke()
                }

                override fun onConnectFailure() {
                }
            })
        // Runs right after connect returns, without waiting for either connect callback.
        Tapjoy.setDebugEnabled(true)

    }

}
