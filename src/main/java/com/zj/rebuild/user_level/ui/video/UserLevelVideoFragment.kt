/*
 * Drives the video medal page: it loads the user's medal info, fills the header view and a list of
 * extra reward rows, and lets the user upgrade a level or claim a row's reward. Upgrade and claim
 * clicks first try to show a rewarded ad, then an interstitial ad. The pending action is held in
 * mCurrentClickAdType plus mClickBtn or mClick, so the ad close or show-failure callback can
 * resume it through lastHandle. A null curUserMedalInfo marks that no load has yet succeeded,
 * which decides the loading view, the one-time onDataLoaded call and the one-time more-reward
 * fetch. onCreate binds views and registers the ad listener, onResumed starts loading, and
 * onDestroyed unregisters the listener.
 */
package com.zj.rebuild.user_level.ui.video

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.user_level.api.UserMedalLevelApi
import com.zj.provider.service.user_level.beans.MoreRewardInfo
import com.zj.provider.service.user_level.beans.UserMedalInfo
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.widget.UserLevelHeaderView
import com.zj.rebuild.user_level.interfaces.UserLevelIn
import com.zj.rebuild.user_level.ui.video.pop.BadgeUpgradePop
import com.zj.rebuild.user_level.ui.video.pop.CurrentPrivilegePop
import com.zj.rebuild.user_level.ui.video.pop.ReceiveCoinRewardPop
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils
import kotlin.ranges.coerceAtLeast

class UserLevelVideoFragment : BaseAnalyticTabFragment() {

    /**
     * Set through setUserLevelIn; it is notified only on the first successful medal load.
     */
    private var userLevelIn: UserLevelIn? = null
    private var mUserLevelHeaderView: UserLevelHeaderView<UserMedalInfo>? = null
    /**
     * Last successful medal response. It stays null until the first success, and that null check
     * separates the first load from later refreshes here and in onResumed.
     */
    internal var curUserMedalInfo: UserMedalInfo? = null

    /**
     * Exposes the cached reward list that getReward indexes by a button's tag.
     */
    fun getMCopyResp(): List<MoreRewardInfo>? = mCopyResp
    fun setMCopyResp(mCopyResp: List<MoreRewardInfo>?) {
        this.mCopyResp = mCopyResp
    }

    /**
     * Replaced on each successful getMoreRewardData; index i matches child row i of
     * mMoreRewardItemParent.
     */
    private var mCopyResp: List<MoreRewardInfo>? = null
    /**
     * Upgrade button waiting for an ad to finish; upgradeMedalLevel clears it before committing.
     */
    private var mClickBtn: View? = null
    /**
     * Reward button waiting for an ad to finish; getReward clears it.
     */
    private var mClick: View? = null
    // 1: level upgrade button clicked, 2: more reward button clicked
    private var mCurrentClickAdType: Int = 1

    private var mMoreRewardContainer: LinearLayout? = null
    private var mMoreRewardItemParent: LinearLayout? = null
    private var mWatchVideoButton: TextView? = null
    private var mLoading: BaseLoadingView? = null

    override val pageName: String = "Video_VideoBadge"

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_user_level_video, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onCreate() {
        // Views are bound before setUpListener so the listeners it attaches find them.
        super.onCreate()
        mUserLevelHeaderView =
            rootView?.findViewById(R.id.user_level_head)
        mMoreRewardContainer =
            rootView?.findViewById(R.id.container_more_reward)
        mMoreRewardItemParent =
            rootView?.findViewById(R.id.user_level_more_reward_item_parent)
        mWatchVideoButton =
            rootView?.findViewById(R.id.user_level_button_watch)
        mLoading =
            rootView?.findViewById(R.id.act_user_level_blv)

        setUpListener()
    }

    /**
     * A single listener serves both flows, told apart by mCurrentClickAdType. Only the upgrade
     * flow disables its button while the ad shows; the upgrade callback enables it again.
     */
    private val adListener = object : ADListener() {
        override fun onAdShowed(type: AdType?) {
            // 避免连续点击， 连续subscribe
            if (mCurrentClickAdType == 1) {
                mClickBtn?.isEnabled = false
            }
        }

        override fun onAdClosed(type: AdType?) {
            // Closing the ad and failing to show it both resume the pending action, so the commit
            // still happens if the ad never appears.
            lastHandle()
        }

        override fun onAdShowFailed(type: AdType?, ec: String?) {
            lastHandle()
        }
    }

    /**
     * Each handler nulls its pending field first. A later close or fail event then finds null and
     * does not commit twice.
     */
    private fun lastHandle() {
        if (mCurrentClickAdType == 1) {
            mClickBtn?.let { upgradeMedalLevel(it) }
        } else {
            mClick?.let { getReward(it) }
        }
    }

    private fun initAd() {
        // 广告数据初始化（预加载）
        AdMod.addAdListener(adListener)
        // Preloads both ad types so the isAdReady checks at click time can pass.
        AdMod.initAds(AdType.REWARDED, AdType.INTERSTITIAL)
    }

    override fun onDestroyed() {
        // Stops this fragment's listener from receiving ad events after it is destroyed.
        AdMod.removeAdListener(adListener)
        super.onDestroyed()
    }

    private fun setUpListener() {
        // 初始化广告数据
        initAd()

        // Tapping the loading view, for example after NO_NETWORK, retries the load.
        mLoading?.setOnTapListener { getDataForInit() }
        mWatchVideoButton?.setOnClickListener {
            activity?.run {
                // Finishes the host activity, then jumps to "video" with that activity as the
                // context.
                finish()
                AppJumpUtils.internalJumpApp("video", this)
            }
        }
    }

    private fun getDataForInit() {
        // The refresh callback later switches this to NORMAL, or to NO_NETWORK if the first load
        // fails.
        mLoading?.mode = DisplayMode.LOADING
        refreshVideoAchievement()
    }

    private fun getMoreRewardData() {
        // On failure it shows a toast and keeps the old list and rows. On success it caches the
        // list and renders it.
        UserMedalLevelApi.getMoreRewardInfo { isSuccess, resp, _ ->
            if (!isSuccess || resp == null) {
                showFailToast();
                return@getMoreRewardInfo
            }
            mCopyResp = resp
            showMoreRewards(resp)
        }
    }

    internal fun refreshVideoAchievement() {
        UserMedalLevelApi.getVideoMedalInfo { isSuccess, resp, _ ->
            if (!isSuccess || resp == null) {
                // Only a failed first load changes the loading view. Later failures leave the
                // current page as it is.
                if (curUserMedalInfo == null) {
                    // 第一次加载失败
                    mLoading?.mode = DisplayMode.NO_NETWORK
                }
                return@getVideoMedalInfo
            }
            // initLoad is read from curUserMedalInfo before the assignment below. That assignment
            // must stay last, or neither first-load path would ever run.
            onVideoAchievementSuccess(resp, curUserMedalInfo == null)
            mLoading?.mode = DisplayMode.NORMAL
            if (curUserMedalInfo == null) {
                // 第一次成功回调
                userLevelIn?.onDataLoaded()
            }
            curUserMedalInfo = resp
        }
    }

    private fun onVideoAchievementSuccess(respInfo: UserMedalInfo, initLoad: Boolean) {
        // The reward list is fetched only on the first load; claims refetch it themselves.
        // Privilege configuration is pushed only on refreshes.
        if (initLoad) {
            getMoreRewardData()
        } else {
            CCPrivilegeConfiguration.updateConfiguration(
                respInfo.votePrivilege,
                respInfo.silentPrivilegeConfig,
                respInfo.videoContentPrivilegeConfig
            )
        }

        rootView?.findViewById<Group>(R.id.video_main_group)?.setNotGone(true)

        // Both lambdas receive the clicked View as their receiver. The first handles the upgrade
        // click and the second the privilege click.
        mUserLevelHeaderView?.setData(respInfo, { val v = this
            // 点击升级按钮后，触发显示广告流程
            mClickBtn = v
            mCurrentClickAdType = 1
            SensorUtils.addElementClickEvent(
                "video_level_up",
                "video_level",
                video_type = (respInfo.curLevel +  1).toString()
            )
            // Ads are tried only when isVideoModelLevel, taken as 0 if null, is at least
            // getClapteamLv(). For example, null against 1 gives 0 >= 1, which is false, so the
            // upgrade commits with no ad.
            val isVideoModelLevel = CCPrivilegeConfiguration.isVideoModelLevel ?: 0
            if (isVideoModelLevel >= LoginUtils.getClapteamLv()) {
                if (AdMod.isAdReady(AdType.REWARDED)) {
                    ADConfigAdapter.instance.showAd(AdType.REWARDED)
                } else if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                    ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                } else {
                    upgradeMedalLevel(v)
                }
            } else {
                upgradeMedalLevel(v)
            }
        }) { val v = this
            // 显示当前徽章的特权
            CurrentPrivilegePop.show(v, respInfo, null)
            // Enables the header view again after the pop is shown.
            v.isEnabled = true
        }
    }

    /**
     * Sets one of three looks. A max row is disabled with MAX text and no badge or icon. A row
     * with canGradeNum > 0 is selected and enabled with a count badge. Any other row is disabled
     * and shows its reward amount. A null item keeps the current look, but the tag and click
     * listener are still set.
     */
    private fun resolveButtonState(itemView: View, item: MoreRewardInfo?, pos: Int) {
        val rewardBtn =
            itemView.findViewById<DrawableTextView>(R.id.more_reward_button)
        if (item != null) {
            if (item.ifMax) {
                // 最大，不可领
                rewardBtn?.isEnabled = false
                rewardBtn?.text = getString(R.string.MAX)
                rewardBtn?.badgeText = ""
                rewardBtn?.setTextColor(Color.parseColor("#4CFFFFFF"))
                rewardBtn?.replaceDrawable = null
                activity?.apply {
                    rewardBtn?.drawableBackground =
                        ContextCompat.getDrawable(this, R.drawable.common_color_33000000_radius_8_shape)
                }
                rewardBtn?.isSelected = false
            } else {
                rewardBtn?.isEnabled = true
                rewardBtn?.setTextColor(Color.WHITE)
                activity?.let {
                    // The coin icon is set only when none is present, so a refresh does not
                    // replace an icon already shown.
                    if (rewardBtn?.replaceDrawable == null) {
                        rewardBtn?.replaceDrawable =
                            ContextCompat.getDrawable(it, R.mipmap.icon_votes_coins)
                    }
                    rewardBtn?.drawableBackground =
                        ContextCompat.getDrawable(it, R.drawable.common_color_dddddd_radius_8_shape)
                }
                if (item.canGradeNum > 0) {
                    // 可领
                    rewardBtn?.isSelected = true
                    rewardBtn?.isEnabled = true
                    rewardBtn?.badgeText = " ${StringUtils.numOver99FormatString(item.canGradeNum)} "
                    rewardBtn?.text = getString(R.string.claim_upper_case)
                } else {
                    // 不可领
                    rewardBtn?.isSelected = false
                    rewardBtn?.isEnabled = false
                    rewardBtn?.badgeText = ""
                    // Shows the row's reward amount formatted by num2k, or 0 when progressBar is
                    // null.
                    rewardBtn?.text = StringUtils.num2k(item.progressBar?.rewardNum ?: 0)
                }
            }
        }

        // The row index is stored here so getReward can find this row's entry in mCopyResp.
        rewardBtn?.tag = pos
        rewardBtn?.setOnClickListener { v ->
            mClick = v
            mCurrentClickAdType = 2
            val isVideoModelLevel = CCPrivilegeConfiguration.isVideoModelLevel ?: 0
            // Uses the same ad gating as the upgrade button, with the threshold from
            // getClapTeamTask().
            if (isVideoModelLevel >= LoginUtils.getClapTeamTask()) {
                if (AdMod.isAdReady(AdType.REWARDED)) {
                    ADConfigAdapter.instance.showAd(AdType.REWARDED)
                } else if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                    ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                } else {
                    getReward(v)
                }
            } else {
                getReward(v)
            }

        }
    }

    /**
     * Nothing happens if the tag is not an Int or no list is cached.
     */
    private fun getReward(v: View) {
        mClick = null
        val pos = v.tag as? Int
        if (pos != null && mCopyResp != null) {
            mCopyResp?.also {
                resolveButtonStateClick(v, it[pos], pos)
            }
        }
    }

    private fun resolveButtonStateClick(button: View, item: MoreRewardInfo?, pos: Int) {
        SensorUtils.addElementClickEvent(
            "video_level_task",
            "video_level",
            video_type = when (pos) {
                0 -> "watch_video"
                1 -> "claps"
                2 -> "share"
                else -> "watch_video"
            }
        )
        item ?: return
        if (DoubleClickUtils.isDoubleClick(button)) {
            return
        }
        // Disabled while the request runs; the callback enables it again whatever the outcome.
        button.isEnabled = false
        UserMedalLevelApi.commitRewardUpgrade(
            item.achievementType
        ) { isSuccess, result, _ ->
            if (!isSuccess || result?.ifSuccess != true) {
                showFailToast()
            } else {
                // Refetches the list so badges and progress reflect the claim. The coin balance
                // update is passed to the pop as its callback.
                getMoreRewardData()
                val reward = item.progressBar?.rewardNum ?: 0
                ReceiveCoinRewardPop.show(button, reward, {
                    CoinCashCenter.updateDiff(
                        item.progressBar?.rewardNum ?: 0,
                        0,
                        "more reward claim by ${item.achievementType}",
                        true
                    )

                })
            }
            button.isEnabled = true
        }
    }

    /**
     * Works in two passes. The first fills each row and measures its button to find the widest
     * content. The second gives every button that width as its minimum, adds 9dp right padding to
     * rows whose button shows a badge, and sets 7dp vertical padding. For example, widths 60, 84
     * and 72 give every button a minimum width of 84.
     */
    private fun showMoreRewards(resp: List<MoreRewardInfo>) {
        mMoreRewardContainer?.visibility = View.VISIBLE
        // 找到最宽模块， 将其他模块宽度设为最宽
        var maxWidth = 0
        resp.forEachIndexed { i, item ->
            val childItem =
                runCatching { mMoreRewardItemParent?.getChildAt(i) }.getOrNull()
                    ?: return@forEachIndexed
            showTitleAndDesc(childItem, item)
            showProgressBarInfo(childItem, item)
            resolveButtonState(childItem, item, i)
            val clapBtn = childItem.findViewById<DrawableTextView>(R.id.more_reward_button)
            // A MeasureSpec of 0 means UNSPECIFIED, so contentWidth reflects the button's natural
            // size.
            clapBtn.measure(0, 0)
            maxWidth = clapBtn.contentWidth.coerceAtLeast(maxWidth)
        }
        resp.forEachIndexed { i, _ ->
            val clapBtn =
                runCatching { mMoreRewardItemParent?.getChildAt(i) }.getOrNull()
                    ?.findViewById<DrawableTextView>(R.id.more_reward_button)
            val itemView = runCatching { mMoreRewardItemParent?.getChildAt(i) }.getOrNull()
            clapBtn?.setMinWidth(maxWidth)
            if (clapBtn != null && clapBtn.badgeWidth > 0) {
                itemView?.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    DPUtils.dp2px(9f),
                    itemView.paddingBottom
                )
            }
            clapBtn?.setPaddingTop(DPUtils.dp2px(7f))
            clapBtn?.setPaddingBottom(DPUtils.dp2px(7f))
        }
    }

    private fun showTitleAndDesc(itemView: View, item: MoreRewardInfo?) {
        // Types 1, 2 and 3 map to the watch, clap and share texts. Any other type, or null, leaves
        // the row's text unchanged.
        when(item?.achievementType) {
            1 -> {
                itemView.findViewById<TextView>(R.id.more_reward_title)?.run {
                    text = getString(R.string.video_more_rewards_title_watch_video)
                }
                itemView.findViewById<TextView>(R.id.more_reward_desc)?.run {
                    text = getString(R.string.video_more_rewards_desc_watch_video)
                }
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.more_reward_title)?.run {
                    text = getString(R.string.video_more_rewards_title_clap)
                }
                itemView.findViewById<TextView>(R.id.more_reward_desc)?.run {
                    text = getString(R.string.video_more_rewards_desc_clap)
                }
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.more_reward_title)?.run {
                    text = getString(R.string.video_more_rewards_title_share)
                }
                itemView.findViewById<TextView>(R.id.more_reward_desc)?.run {
                    text = getString(R.string.video_more_rewards_desc_share)
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showProgressBarInfo(itemView: View, item: MoreRewardInfo?) {
        val tv = itemView.findViewById<TextView>(R.id.more_reward_progress_num)
        // Renders as e.g. "（ 3/10 ）"; a null value appears as the text "null".
        tv?.text = """（ ${item?.achievementValue}/${item?.progressBar?.nextGrandTotal} ）"""

        val pb = itemView.findViewById<ProgressBar>(R.id.more_reward_progress_bar)
        // Scales the fraction by 100 and truncates it, e.g. 0.456 becomes 45; a missing value
        // gives 0.
        pb?.progress = ((item?.progressBar?.progress ?: 0F) * 100).toInt()
    }

    /**
     * Commits the medal level upgrade and shows the upgrade pop on success
     * @param view the clicked upgrade button
     */
    private fun upgradeMedalLevel(view: View) {
        // Clearing this first stops lastHandle from committing a second time.
        mClickBtn = null
        UserMedalLevelApi.commitMedalLevelUpgrade { isSuccess, resp, _ ->
            // 按钮恢复enable
            view.isEnabled = true

            if (!isSuccess) {
                showFailToast()
                return@commitMedalLevelUpgrade
            }

            // A request that succeeds but is refused by the server gives no toast.
            if (resp?.ifSuccess != true) return@commitMedalLevelUpgrade

            // 更新待升级数
            mUserLevelHeaderView?.updateLevel()
            // The pop uses curUserMedalInfo from before the refresh and its progressBar reward;
            // the refresh below then replaces it.
            curUserMedalInfo?.let { copy ->
                val reward = copy.progressBar?.rewardNum ?: 0
                BadgeUpgradePop.show(view, copy, resp, {
                    CoinCashCenter.updateDiff(reward, 0, "update video achievement level", true)
                })
            }
            refreshVideoAchievement()
        }
    }

    internal fun showFailToast() {
        // The toast is shown only while an activity is attached.
        activity?.let {
            ToastUtils.showAccountToast(
                it,
                getString(com.ixrazo.baselibrary.R.string.Network_failed)
            ) }
    }

    override fun onResumed() {
        super.onResumed()
        // Each resume retries the first load until one succeeds.
        if (curUserMedalInfo == null) {
            getDataForInit()
        }
    }

    fun setUserLevelIn(userLevelIn: UserLevelIn) {
        this.userLevelIn = userLevelIn
    }
}
