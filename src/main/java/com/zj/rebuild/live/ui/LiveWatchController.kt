/*
 * Drives the viewer side of a live stream through the CCLivePlayer controller. The first play call
 * registers listeners, and these forward network quality, frame-rate stats and errors to
 * onLiveCallBack. play stores the channel parameters so that resume can repeat the same call
 * later. The share and gift actions send LiveApi requests. A failed gift that returns code 11011
 * leads to the wallet page.
 */
package com.zj.rebuild.live.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.Gravity
import android.view.View
import com.cc.live.event.ErrorCallback
import com.cc.live.event.NetworkListener
import com.cc.live.event.VideoStatsListener
import com.cc.live.event.model.VideoStats
import com.cc.live.player.CCLivePlayer
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveGiftBean
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.rebuild.R
import com.zj.rebuild.live.pop.LiveGiftsPop
import com.zj.rebuild.live.pop.LiveInternetErrorPop
import com.zj.rebuild.live.utils.LiveConstantUtils
import com.zj.rebuild.live.utils.OnLiveCallBack
import com.zj.rebuild.live.widget.LiveUserHeaderView

@SuppressLint("InvalidWakeLockTag")
/**
 * 观众端控制器
 */
class LiveWatchController(val mViewPlay: CCLivePlayer, val mActivity: LiveBaseActivity) {
    /**
     * play sets these four together. resume reads them back and does nothing until play has run
     * once.
     */
    private var mChannelName: String? = null
    private var mToken: String? = null
    private var mUid: Int? = null
    private var mOptionalInfo: String? = null

    /**
     * Built on the first showGiftDialog call and reused after that. Its send callback keeps the
     * mLiveInfo passed on that first call.
     */
    private lateinit var mGiftPop: LiveGiftsPop

    /**
     * Holds the last network error popup so that repeated poor-quality reports do not stack new
     * popups while one is showing.
     */
    private var mLiveInternetErrorPop: LiveInternetErrorPop? = null

    /**
     * Makes sure initPlayCallback runs only once, after the first play call, even if play is
     * called again.
     */
    private var isInitCallback = false
    var onLiveCallBack: OnLiveCallBack? = null

    fun destroy() {
        mViewPlay.controller.destroy()
    }

    /**
     * 初始化回调
     */
    fun initPlayCallback() {
        mViewPlay.controller.setNetworkListener(object : NetworkListener {
            override fun onNetworkStatusChange(status: Int) {

            }

            override fun onNetworkQuality(txQuality: Int, rxQuality: Int) {
                Log.e("PLAY==", "ccLive setNetworkListener : $rxQuality")
                onLiveCallBack?.onNetworkQuality(txQuality, rxQuality)
                //网络质量差时显示网络异常弹窗
                if (rxQuality == 6) {
                    if (mLiveInternetErrorPop?.isShowing() == true) {
                        return
                    }
                    mLiveInternetErrorPop = LiveInternetErrorPop.show(mViewPlay) {
                    }
                }
            }
        })
        mViewPlay.controller.setOnVideoStatsListener(object : VideoStatsListener {
            override fun onVideoStats(stats: VideoStats) {
                // Reduces the stats to two values: 0 when no frames are being rendered, otherwise
                // 8. For example, a rate of 25 reports 8.
                onLiveCallBack?.onStatsListener(if (stats.rendererOutputFrameRate == 0) 0 else 8)
            }
        })
        mViewPlay.controller.setOnErrorCallback(object : ErrorCallback {
            override fun onError(err: Int) {
                onLiveCallBack?.onErrorListener(err)
            }

        })
    }


    fun play(
        channelName: String,
        token: String,
        optionalInfo: String?,
        uid: Int
    ) {
        mChannelName = channelName
        mToken = token
        mOptionalInfo = optionalInfo
        mUid = uid
        // The return code is only logged. The callbacks are registered whatever its value.
        val errCode: Int = mViewPlay.controller.play(channelName, token, optionalInfo, uid)
        Log.d("", "$errCode")
        if (!isInitCallback) {
            isInitCallback = true
            initPlayCallback()
        }
    }

    fun resume() {
        // mUid is not checked here, because play always sets it along with the channel and token.
        if (mChannelName != null && mToken != null) {
            mViewPlay.controller.play(mChannelName!!, mToken!!, mOptionalInfo, mUid!!)
        }
    }

    fun shareDialog(mUserHeaderView: LiveUserHeaderView, mLiveInfo: LiveInfoRetObj?) {
        // Opens nothing unless there is live info and the header view has a user loaded.
        if (mLiveInfo == null || mUserHeaderView.mUser == null) return
        val shareUrl = LiveConstantUtils.getLiveShareUrl(mLiveInfo.roomId, mLiveInfo.liveId)
        NewShareManager(
            String.format(
                mUserHeaderView.context.getString(R.string.live_watch_share_content),
                shareUrl
            ),
            null,
            shareUrl,
            { _, _, _, _ ->
                val userId = LoginUtils.getUserId()
                LiveApi.inviteLive(
                    mLiveInfo.liveId!!, mLiveInfo.roomId!!, userId
                ) { }
            }).openShareDialog(mUserHeaderView, SharePopConfig.createByLive())
    }

    fun showGiftDialog(mLiveInfo: LiveInfoRetObj?, view: View) {
        // Shows the existing pop again instead of building a new one.
        if (::mGiftPop.isInitialized) {
            mGiftPop.show()
            return
        }
        mGiftPop = LiveGiftsPop.show(mActivity, view, "", true, null, null)
        mGiftPop.onGiftsCallBack = (object : LiveGiftsPop.OnGiftsCallBack {
            override fun sendGifts(
                pop: LiveGiftsPop,
                gift: LiveGiftBean,
                count: Int
            ) {
                // When mLiveInfo is null, choosing a gift sends no request.
                mLiveInfo?.let { liveInfo ->
                    LiveApi.sendGift(
                        mActivity,
                        liveInfo.liveId!!,
                        liveInfo.roomId!!,
                        gift.id,
                        count,
                        liveInfo.userId!!
                    ) { isSuccess, balance, errorCode, msg ->
                        when {
                            isSuccess -> {
                                // Shows the balance returned by the server as the pop's diamond
                                // count.
                                mGiftPop.updateDiamond(balance)
                                ToastUtils.showToast(mActivity,mActivity.getString(R.string.live_send_gits_succ),Gravity.CENTER)
                            }

                            // Error code 11011 shows the gift_limit_balance message and then opens
                            // the wallet.
                            errorCode == 11011 -> {
                                ToastUtils.showToast(mActivity, mActivity.getString(R.string.gift_limit_balance), Gravity.CENTER)
                                toWalletActivity()
                            }

                            else -> {
                                // Any other failure shows the server's message only when there is
                                // one. Otherwise nothing is shown.
                                if (msg != null) {
                                    ToastUtils.showToast(mActivity,msg,Gravity.CENTER)
                                }

                            }
                        }
                    }
                }
            }
        })
    }

    fun stop() {
        mViewPlay.controller.stop()
    }

    fun toWalletActivity() {
       // Opens the wallet activity by its class name, with an extra that selects the diamond page
       // index.
       startAct(
           mActivity,
           "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
           ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_DIAMOND
       )
    }
}
