/*
 * Keeps app-wide background and foreground handling, and a set of navigation helpers for the main
 * screens. After initAppStateListener registers this object with AppUtils, appStateChanged clears
 * Glide's in-memory image cache on each move to the background and forwards every state change, in
 * both directions, to TimerManager. Each go… helper first records click analytics through
 * NewVersionStatisticsUtils and/or SensorUtils, then opens its target activity.
 */
package com.ixrazo.elvarix.rebuild.utils

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.log.LogCollectionUtils
import com.zj.provider.base.BaseResultAbleActivity
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.utils.AppUtils
import com.zj.provider.common.utils.OnAppEvent
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.rebuild.youtube.search.SearchMainActivity
import com.zj.timer.TimerManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MainUtil : OnAppEvent {
    /**
     * None of the OnAppEvent callbacks below reach this object until this registration has run.
     */
    fun initAppStateListener() {
        AppUtils.addAppEventStateListener(this)
    }

    override fun onAppMemoryLevelChanged(level: Int) {

    }

    override fun appStateChanged(inBackground: Boolean, inMain: Boolean) {
        if (inBackground) {
            //当切换到后台的时候清理一次图片内存缓存
            Glide.get(BaseApplication.context).clearMemory()
        }
        TimerManager.onAppStateChanged(inBackground)
    }

    override fun onInit(isSuccess: Boolean) {
    }

    override fun onFinished(activity: Activity) {
    }

    /**
     * The target activity is named by a class-name string, so renaming that class is not caught at
     * compile time.
     */
    fun goRedeemCodeModule(context: Context) {
        NewVersionStatisticsUtils.rewards_redeem_click()
        SensorUtils.addElementClickEvent("redeem", "reward")
        startAct(
            context,
            "com.ixrazo.logincenter.ui.activity.RedeemCodeActivity"
        )
    }

    /**
     * The result callback ignores all three of its arguments and refreshes the medal state
     * whenever the level screen returns, whatever result it gives.
     */
    fun goUserMedal(act: RBaseActivity) {
        BaseResultAbleActivity.startActivityForResult(
            act,
            "com.zj.rebuild.user_level.ui.UserLevelActivity", 95265
        ) { _, _, _ ->
            VideoPlayTimeRecorder.refreshUserMedalState()
        }
    }

    /**
     * pageTitle only labels the analytics event; only searchType is passed to SearchMainActivity.
     */
    fun goSearch(context: Context, pageTitle: String, searchType: Int) {
        SensorUtils.addElementClickEvent("search", pageTitle)
        SearchMainActivity.start(context, searchType)
    }

    fun goVote(context: Context) {
        NewVersionStatisticsUtils.videos_vote_click()
        SensorUtils.addElementClickEvent("top_vote")
        startAct(context, "com.zj.rebuild.funny_or_not.CcReViewActivity")
    }

    /**
     * Opens the same wallet activity as goWithDrawModule; the two differ only in the value given
     * for the WALLET_PAGE_INDEX extra.
     */
    fun goMallModule(context: Context) {
        NewVersionStatisticsUtils.general_clapcoins_click()
        SensorUtils.addElementClickEvent("top_coin")
        startAct(
            context, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
            ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS
        )
    }

    fun goWithDrawModule(context: Context) {
        NewVersionStatisticsUtils.general_cash_click()
        SensorUtils.addElementClickEvent("top_dollar")
        startAct(
            context,
            "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
            ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
        )
    }

    /**
     * fileName is fixed, but subPath is a lambda, so it is formatted from the current time each
     * time it is invoked. Writes made in different minutes therefore get different subpaths, such
     * as "03-14 09:05" and then "03-14 09:06".
     */
    private val logger = object : LogCollectionUtils.Config() {
        override val fileName: () -> String = { "memory_info" }
        override val subPath: () -> String =
            { SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(System.currentTimeMillis())) }

        override fun removeAble(): Boolean = false
    }

}
