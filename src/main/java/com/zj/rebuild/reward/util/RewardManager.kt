/*
 * Keeps offerwall reward helpers in process-wide companion fields and opens in-app web pages for
 * reward activities. initRewardSdk creates the helpers with ids 1004 and 1003, records a start
 * time and connects Tapjoy through IntegralWallUtils, whose completion callback reports the
 * elapsed milliseconds to analytics. Each CCRewardHelper is built only when its field is null, and
 * later show calls reuse it. Every web entry point chains a WebViewLoader builder (page URL,
 * injection name, token and usually the API host) and then calls openService.
 */
package com.zj.rebuild.reward.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.cc.reward.CCReward
import com.cc.reward.CCRewardHelper
import com.cc.reward.CCRewardListener
import com.cc.reward.RewardException
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.provider.common.utils.IntegralWallUtils
import com.zj.provider.service.home.treasure.bean.SpecialUserId
import com.zj.rebuild.reward.activity.RaffleCardActivity
import java.net.URL

class RewardManager {
    companion object {
        @JvmField
        val TAG = RewardManager::class.java.simpleName

        /**
         * Assigned only by initTapResearch; toTapResearchShow logs an error instead of showing
         * while it is still null.
         */
        private var tapResearchRewardHelper: CCRewardHelper? = null

        /**
         * Shared by initIronSourceWall and toIronSourceWall. Whichever runs first creates it, and
         * the other then reuses that instance.
         */
        internal var mISRewardHelper: CCRewardHelper? = null

        private var mBitLabRewardHelper: CCRewardHelper? = null

        //是否开启调试模式
        private const val isDebug = false
        /**
         * Start times in epoch milliseconds for the load-time analytics. A loaded callback
         * subtracts them from the current time, e.g. a start of 1000 and a callback at 3500 report
         * time_spent 2500.
         */
        var timeSpent_tapjoy=0L
        var timeSpent_tapResearch=0L
        var timeSpent_bitlabs=0L
        var timeSpent_roulax=0L
        var timeSpent_adfly=0L
        var timeSpent_roulaxOfferwall=0L

        /**
         * The Tapjoy timestamp is taken right before the connect request, so the reported time
         * covers only the Tapjoy connection and not the setup of the two helpers above.
         */
        fun initRewardSdk(context: Context) {
            initBitLabs(context)
            initIronSourceWall(context)
            timeSpent_tapjoy=System.currentTimeMillis()
            CCNewAnalyze.event("offerwall_ads_request", mapOf("placement" to "tapjoy"))
            tapJoyConnect(context)
        }
        fun showTapJoy(){
            IntegralWallUtils.showIntegralWall()
        }
        private fun tapJoyConnect(context: Context) {
            // The trailing lambda is the completion callback. It measures time from
            // timeSpent_tapjoy, so that field must be set before this call.
            IntegralWallUtils.tapJoyConnect(context){
                val time=System.currentTimeMillis()-timeSpent_tapjoy
                CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "tapjoy","time_spent" to time.toLong()))
            }
        }
        /**
         * 初始化IronSource
         */
        private fun initIronSourceWall(context: Context) {
            // The null guard makes repeated calls no-ops. The helper keeps the context and user id
            // from its first creation.
            if (mISRewardHelper == null) {
                // The uid string is read from LoginUtils once, at creation. Because the helper is
                // reused, a later change of user id is not passed to it.
                mISRewardHelper=CCReward.with(context,1003)
                    //将用户ID传给CCReward
                    .setUid("${LoginUtils.getUserId()}")
                    //是否开启调试模式
                    .isDebug(isDebug).setRewardListener(object : CCRewardListener{
                        override fun onError(exception: RewardException) {
                            Log.e(TAG,"IronSource===${exception.message}")

                        }

                        override fun onInitSuccess() {
                        }

                        override fun onShow(view: View?) {

                        }

                    })
                // 开始初始化
                mISRewardHelper?.into()
            }
        }

        /**
         * 初始化TapResearch
         */
        fun initTapResearch(context: Context) {
            // Same lazy pattern as the other helpers. Only this helper reports a load event from
            // onInitSuccess.
            if (tapResearchRewardHelper == null){
                tapResearchRewardHelper=CCReward.with(context,1002)
                    //将用户ID传给CCReward
                    .setUid("${LoginUtils.getUserId()}").setRewardListener(object :
                        CCRewardListener{
                        override fun onError(exception: RewardException) {
                            Log.e(TAG,"initTapResearch===${exception.message}")

                        }

                        override fun onInitSuccess() {
                            val time=System.currentTimeMillis()-timeSpent_tapResearch
                            CCNewAnalyze.event("offerwall_ads_loaded", mapOf("placement" to "TapResearch","time_spent" to time.toLong()))
                        }

                        override fun onShow(view: View?) {

                        }

                    });
                tapResearchRewardHelper?.into();
            }
        }
        /**
         * 显示 TapReserch Wall,调用onShowWall( )；
         */
        fun toTapResearchShow() {
            val map = mapOf("placement" to "TapResearch")
            CCNewAnalyze.event("offerwall_click", map)
            // The click event is sent above before this check, so it is recorded even when the
            // wall cannot be shown.
            if (tapResearchRewardHelper != null){
                tapResearchRewardHelper?.onShowWall()
            } else {
                Log.e(TAG," Please initialize TapResearch first")
            }
        }

        /**
         * 显示IronSource Wall,调用onShowWall( )；
         */
        fun toIronSourceWall(context: Context) {
            //判断是否需要初始化SDK
            if (mISRewardHelper == null) {
                // On the first call the wall opens only after asynchronous init succeeds. If init
                // fails, the error is only logged and nothing is shown.
                mISRewardHelper = CCReward.with(context,1003)
                    //将用户ID传给CCReward
                    .setUid("${LoginUtils.getUserId()}")
                    //是否开启调试模式
                    .isDebug(isDebug).setRewardListener(object : CCRewardListener{
                        override fun onError(exception: RewardException) {
                            Log.e(TAG,"toIronSourceWall===${exception.message}")

                        }

                        override fun onInitSuccess() {
                            // This reads the companion field inside the callback. The assignment
                            // finishes before into() starts init, so the field is set by the time
                            // the callback can run.
                            mISRewardHelper?.onShowWall()
                        }

                        override fun onShow(view: View?) {

                        }

                    })
                // 开始初始化
                mISRewardHelper?.into()
            } else {
                // The helper already exists, whether from initRewardSdk or an earlier call, so the
                // wall is shown at once without waiting for init.
                mISRewardHelper?.onShowWall()
            }
        }

        /**
         * 初始化BitLabs
         */
        private fun initBitLabs(context: Context) {
            if (mBitLabRewardHelper == null) {
                // Created without a debug log in onError. Failures here are silent, and
                // showBitLabs will still find a non-null helper.
                mBitLabRewardHelper=CCReward.with(context,1004)
                    //将用户ID传给CCReward
                    .setUid("${LoginUtils.getUserId()}")
                    //是否开启调试模式
                    .isDebug(isDebug).setRewardListener(object : CCRewardListener{
                        override fun onError(exception: RewardException) {
                        }

                        override fun onInitSuccess() {
                        }

                        override fun onShow(view: View?) {

                        }

                    })
                // 开始初始化
                mBitLabRewardHelper?.into()
            }
        }


        /**
         * 查看免费抽奖卡
         */
        fun toRaffle(context: Context){
            StartActivityUtils.internalStartActivity(context, RaffleCardActivity::class.java, emptyArray())
        }
        fun showBitLabs() {
            if (mBitLabRewardHelper != null){
                // Uses onShow rather than the onShowWall used by the other walls.
                mBitLabRewardHelper?.onShow()
            } else {
                Log.e(TAG," Please initialize initBitLabs first")
            }
        }

        /**
         * 进入LuckyRoll游戏
         */
        fun onLuckyRollClick(name:String?, url: URL, mwi:  MultiWebIn) {
            // A null name becomes an empty injection argument. The API host comes from the
            // caller's URL, not from the server address.
            WebViewLoader.portrait(mwi)
                .url(JumpFieldConstant.WEB_CHESS_URL)
                .buildInjection(
                    "simple",
                    name ?: ""
                ).apiHost(url.host)
                .token(LoginUtils.getToken())
                .build()
                .openService()
        }
        /**
         * 进入免费礼物h5
         * path FREE_GIFT_URL
         */
        fun goSpecialFreeGiftH5(path: String = JumpFieldConstant.FREE_GIFT_URL, mwi: MultiWebIn){
            // The java.net.URL constructor throws MalformedURLException if the configured server
            // address is not a valid URL. Only its host is passed on.
            val url = URL(ElvaRixConstant.getServerAddress)
            WebViewLoader.portrait(mwi)
                .url(path)
                .buildInjection("simple",
                    "FreeGift", false)
                .apiHost(url.host)
                .token(LoginUtils.getToken())
                .build()
                .openService()
        }
        /**
         * 进入LuckMan h5
         * path getLuckMan
         */
        fun goLuckyMan(
            jsonStr:String,
            path: String = ElvaRixConstant.getLuckMan, mwi: MultiWebIn
        ){
            val url = URL(ElvaRixConstant.getServerAddress)
            // Unlike the other builders, this one forwards the caller's JSON string through
            // options, which the page receives alongside the token.
            WebViewLoader.portrait(mwi)
                .url(path)
                .buildInjection(
                    "simple",
                    "luckyMan",
                    false
                )
                .apiHost(url.host)
                .options(jsonStr)
                .token(LoginUtils.getToken())
                .build()
                .openService()
        }
        /**
         * 进入SpecialChest H5
         */
        fun goSpecialChest(userId: Int, mwi: MultiWebIn){
            val url= URL(ElvaRixConstant.getServerAddress)
            // The user id is wrapped in SpecialUserId and passed as options, so the page gets it
            // in that object's form.
            WebViewLoader.portrait(mwi).url(JumpFieldConstant.SPECIAL_CHEST_URL)
                .buildInjection("simple", "SpecialChest")
                .apiHost(url.host)
                .options(SpecialUserId(userId))
                .token(LoginUtils.getToken())
                .build().openService()
        }

        /**
         * 进入Vonel游戏
         */
        fun goVonel(path: String = "", mwi: MultiWebIn) {
            // Sets no API host and uses LoginUtils.mCCGameToken instead of getToken(). An empty
            // default path loads an empty URL.
            WebViewLoader.portrait(mwi)
                .url(path)
                .buildInjection("simple","book", false)
                .token(LoginUtils.mCCGameToken)
                .build()
                .openService()
        }

        /**
         * 通过活动名开启指定H5游戏
         */
        fun goSpecialSpinH5(name: String?, mwi: MultiWebIn) {
            val url= URL(ElvaRixConstant.getServerAddress)
            // The page URL is fixed, and the optional name chooses the injection; null falls back
            // to an empty string, as in onLuckyRollClick.
            WebViewLoader.portrait(mwi)
                .url(JumpFieldConstant.WEB_SPIN_URL)
                .buildInjection("simple",name ?: "", false)
                .apiHost(url.host)
                .token(LoginUtils.getToken())
                .build()
                .openService()
        }

        fun initTapJoy(activity:Activity,placementName:String,action:()->Unit) {
            // Passes the activity, placement name and callback through unchanged. When action runs
            // is decided by IntegralWallUtils.
            IntegralWallUtils.initIntegralWall(activity, placementName,action)
        }
    }
}
