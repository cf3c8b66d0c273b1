/*
 * Runs a rewards screen that fetches a reward list through TreasureBoxAwardPresenter and renders
 * it in the treasure chest list, the special activity list, the raffle tickets, the task area and
 * a seven-slot sign-in grid. The presenter returns every result through the TreasureBoxAwardView
 * overrides. A main-looper Handler carries three delayed jobs: unlocking the window, refreshing
 * the guide and parsing the clipboard. onResumed, onRewardListResult and onPaused schedule or
 * cancel these jobs. Clipboard text is parsed for encoded help invitations, which lead to spin,
 * monopoly, special-chest or lucky-man presenter calls; their results open dialogs or push friend
 * fragments. The isAsking and inLoading flags block duplicate chest-open and list requests while
 * one is still pending.
 */
package com.zj.rebuild.reward.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.flexbox.FlexboxLayout
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.ActivityData
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.ixrazo.baselibrary.data.protocol.RewardTaskInfo
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.data.protocol.TreasureChest
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.ContinuousOpeningEvent
import com.ixrazo.baselibrary.event.DailySignSuccessEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.event.ShowRewardArrowEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.Base64Utils
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.browse.WebViewLoader
import com.zj.browse.bean.CCGameInfo
import com.zj.browse.busEvent.TipsForUSDollarsEvent
import com.zj.browse.config.RealizationAnalyticConfig
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.cf.annotations.Container
import com.zj.cf.startFragmentByNewTask
import com.zj.cf.topOfStack
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.ChallengeConstant
import com.zj.provider.common.widget.dialogs.GuideNotifyPop
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.bus.InitTimerEvent
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.game.bean.GameOptions
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.zj.provider.service.home.treasure.TreasureBoxRewardApi
import com.zj.provider.service.home.treasure.bean.ActivitySpinHelpBean
import com.zj.provider.service.home.treasure.bean.GiftBean
import com.zj.provider.service.home.treasure.bean.IntegralWallCoinsBean
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import com.zj.provider.service.home.treasure.bean.LuckyManHelpInfo
import com.zj.provider.service.home.treasure.bean.MonopolyHelpBean
import com.zj.provider.service.home.treasure.bean.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpecialHelpBean
import com.zj.provider.service.home.treasure.bean.SpecialUserId
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.zj.provider.service.user_level.beans.ExchangeRateData
import com.zj.rebuild.R
import com.zj.rebuild.guide.GuideManager
import com.zj.rebuild.reward.contract.TreasureBoxAwardView
import com.zj.rebuild.reward.dialog.ActivitySpinDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinHelpDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinOpenDialogView
import com.zj.rebuild.reward.dialog.DeWuHelpResult
import com.ixrazo.challengecenter.widgets.dialog.OpenTreasureChestRewardDialog
import com.zj.rebuild.reward.event.RefreshEvent
import com.zj.rebuild.reward.presenter.TreasureBoxAwardPresenter
import com.zj.rebuild.reward.util.ChallengeDialogShowUtils
import com.zj.rebuild.reward.util.getImageByType
import com.zj.rebuild.reward.util.RewardManager
import com.zj.rebuild.reward.util.SignDialogUtil
import com.zj.rebuild.reward.widget.RewardEarnCoinsQuickListView
import com.zj.rebuild.reward.widget.RewardTaskAreaLayout
import com.zj.rebuild.reward.widget.RewardTreasureItemView
import com.zj.rebuild.reward.widget.RewardTreasureListView
import com.zj.rebuild.reward.widget.SignItemView
import com.zj.rebuild.reward.widget.SignLastItemView
import com.zj.rebuild.youtube.pop.MonopolyHelpResult
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.ut.DPUtils
import java.net.URL
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Implements TreasureBoxAwardView so the presenter can hand results back here,
 * ActivitySpinClickListener so spin dialogs can call activitySpinClick, and MultiWebIn for the web
 * loading popup callbacks onLoading and onLoaded.
 */
@PageName("reward")
class RewardFragment : BaseAnalyticLinkageFragment(), TreasureBoxAwardView,
    ActivitySpinDialogView.ActivitySpinClickListener, MultiWebIn {

    override val mLayoutId = R.layout.main_frg_reward_content

    override val pageName: String = "EarnMoney_Reward"

    /**
     * Gets its mView and context in initView, so presenter results can only reach this fragment
     * after that point.
     */
    private val mPresenter = TreasureBoxAwardPresenter()

    /**
     * Handed to the open-chest reward dialog and rebuilt by setRaffleCardData on every successful
     * list load.
     */
    private var mLotteryTicketList: MutableList<LotteryTicket> = mutableListOf()
    /**
     * Scratch list that setRaffleCardData filters and extends before copying it into
     * mLotteryTicketList.
     */
    private val realTicketList: MutableList<LotteryTicket> = mutableListOf()

    /**
     * Set just before a chest-open request and cleared in both onRewardTreasureChestResult and
     * onRewardTreasureChestError, so taps made while a request is in flight are dropped.
     */
    private var isAsking = false
    /**
     * Makes getNetRewardList return early while a list request is pending; both list callbacks
     * clear it.
     */
    private var inLoading = false
    /**
     * When true, the second guide step is skipped and showGuideWhenResume does not lock the
     * window.
     */
    private var isRaffleOpened = false
    /**
     * Assigned in initView; reading it earlier, including through hidePlayTime, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivPlayTime: ImageView

    /**
     * Looked up from mFmContainer in initView; getActivityChestGetContent also posts its delayed
     * help requests on this view.
     */
    @Container
    private var fgContainerView: FrameLayout? = null

    /**
     * Holds the last successful list response. Null means nothing has loaded yet, which makes
     * onResumed show the full loading mode and makes the error path show NO_DATA instead of a
     * toast.
     */
    internal var mRewardListBean: RewardListBean? = null

    private var mRewardTxt: TextView? = null
    private var mSignCard: CardView? = null
    private var mRewardSignHint: TextView? = null
    private var mTaskArea: LinearLayout? = null
    private var mCurrentSign: View? = null
    private var tap: TextView? = null
    /**
     * Flexbox that holds the sign-in slots; its laid-out width sets the size of every slot.
     */
    internal var mRewardSignLay: FlexboxLayout? = null
    /**
     * Set true by DailySignSuccessEvent and reset to false at the end of addTaskAndSignItem.
     */
    private var isRefreshSignOrTask: Boolean = true
    /**
     * Captured once from the sign layout height and then pinned as that layout's fixed height.
     */
    private var mSignHeight = 0
    private var mRewardHor: HorizontalScrollView? = null
    /**
     * Shown or hidden by ShowRewardArrowEvent.
     */
    private var mArrow: ImageView? = null
    /**
     * Runs on the main looper and maps each message code to its action, so delayed work and
     * removeMessages calls all target this one queue.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_WINDOW_UNLOCK -> {
                lockWindow(false)
            }
            MSG_RESUME_UPDATE_GUIDE -> {
                showGuideWhenResume()
            }
            MSG_APPLY_OPEN_CHEST_GET_CONTENT -> {
                getActivityChestGetContent()
            }
            else -> {
            }
        }
        // Returning false lets the message also reach Handler.handleMessage, which does nothing
        // for this plain Handler.
        false
    }

    /**
     * Set true before a web page or game opens, so onResumed refetches the list when the user
     * comes back.
     */
    private var isJumpToRaffle = false

    /**
     * Created in initData. setSpecialActivityData fills exactly one of these two lists depending
     * on whether newbie chests remain.
     */
    private lateinit var activityDataList: MutableList<ActivityData>
    private lateinit var newActivityDataList: MutableList<ActivityData>
    private var mJumpGameIm: ImageView? = null

    /**
     * 需要进行滚动特殊处理
     */
    private var rewardGuideStep2: () -> Boolean = a@{
        // Reports the step as not run while the raffle is open.
        if (isRaffleOpened) return@a false
        // requireView throws once the view is gone, and the catch below turns that into false.
        try {
            val mSpecialActListView = requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)
            // Waits MSG_DELAY_SHOW_GUIDE_TIME (300 ms) so the activity list has laid out before
            // its raffle view is measured.
            mSpecialActListView?.postDelayed({
                if (isResume()) {
                    val rect = Rect()
                    val raffleView = requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.getRaffleView()
                    raffleView?.let {
                        // getLocalVisibleRect fills rect with the on-screen part of the view.
                        // Example: a raffle view 200 px tall with 120 px visible gives scrollH 80,
                        // which scrolls the whole view into sight before the guide attaches to it.
                        it.getLocalVisibleRect(rect)
                        val height = rect.height()
                        val raffleH = it.measuredHeight
                        val scrollH = raffleH - height
                        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView).scrollBy(0, scrollH)
                        GuideManager.run(RewardGuideStep2Action(this@RewardFragment, it))
                    }
                }
            }, MSG_DELAY_SHOW_GUIDE_TIME)
        } catch (e: Exception) {
            return@a false
        }
        // Returns true as soon as the delayed work is posted, before the scroll and the guide have
        // run.
        return@a true
    }

    private var rewardGuideStep1: () -> Boolean = a@{
        // The step is skipped only when the newbie chest count is exactly 0. If mRewardListBean or
        // its treasureChest is null, the let gives null, null == 0 is false, and the guide still
        // runs.
        return@a if (mRewardListBean?.treasureChest?.let {
                queryNumberOfTreasureChest(it, ChallengeConstant.NEWBIE_BOX)
            } == 0
        ) {
            false
        } else {
            // rootView may be null, in which case a null view is passed to the step action.
            val diamondRL = rootView?.findViewById<RewardTreasureItemView>(R.id.main_frg_reward_treasure_list_open_diamond)
            GuideManager.run(RewardGuideStep1Action(this@RewardFragment, diamondRL))
            true
        }
    }

    /**
     * Does nothing while a request is pending. showLoading picks LOADING mode; otherwise the
     * loading view is set to NORMAL so only a pull-to-refresh indicator shows.
     */
    private fun getNetRewardList(showLoading: Boolean = false) {
        if (inLoading) return
        inLoading = true
        requireView().findViewById<BaseLoadingView>(R.id.mTreasureLoading)
            ?.setMode(if (showLoading) DisplayMode.LOADING else DisplayMode.NORMAL)
        mPresenter.getRewardList()
    }

    private fun goLuckyRollH5() {
        SensorUtils.addElementClickEvent("lucky_roll", "reward")
        // Prefers the entry from newActivityDataList and falls back to activityDataList. Nothing
        // opens if neither list holds "LuckyRoll".
        val activityInfo = newActivityDataList.find { it.name == "LuckyRoll" }
            ?: activityDataList.find { it.name == "LuckyRoll" }
        activityInfo?.let {
            CCNewAnalyze.event("module_click", mapOf("placement" to "lucky_roll"))
            // The API host comes from the core address here, while the spin, special chest and
            // free gift pages use the server address.
            val url = URL(ElvaRixConstant.getCoreUrlAddress)
            // Set before opening, so returning from the page triggers a silent list reload in
            // onResumed.
            isJumpToRaffle = true
            WebViewLoader.portrait(this)
                .url(JumpFieldConstant.WEB_CHESS_URL)
                .withRealizationAnalytic("EarnMoney_Reward_LuckyRoll", "visit_realization")
                .setProps("elvarix")
                .buildInjection("simple", it.name ?: "", false)
                .apiHost(url.host)
                .token(LoginUtils.token)
                .build()
                .openService()
        }
    }

    private fun goSpecialSpinH5() {
        // Same lookup as goLuckyRollH5 but for the "Spin" entry; it does nothing when neither list
        // holds it.
        val activityInfo = newActivityDataList.find { it.name == "Spin" }
            ?: activityDataList.find { it.name == "Spin" }
        activityInfo?.let {
            CCNewAnalyze.event("module_click", mapOf("placement" to "Spin"))
            val url = URL(ElvaRixConstant.getServerAddress)
            isJumpToRaffle = true
            WebViewLoader.portrait(this)
                .url(JumpFieldConstant.WEB_SPIN_URL)
                .withRealizationAnalytic("EarnMoney_Reward_Spin", "visit_realization")
                .setProps("elvarix")
                .buildInjection("simple", it.name ?: "", false)
                .apiHost(url.host)
                .token(LoginUtils.token)
                .build()
                .openService()
        }
    }

    private fun lockWindow(lock: Boolean) {
        // No-op when the fragment is detached or the host is not an RBaseActivity.
        if (isAdded) {
            val activity = requireActivity()
            if (activity is RBaseActivity) {
                activity.setInterceptAllTouchEvent(lock)
            }
        }
    }

    private fun showGuideWhenResume(isFirst: Boolean = false) {
        // Guide progress is stored through LoginUtils. Once it reaches 3
        // (MAX_GUIDE_COMPLETE_TIME), no guide runs again.
        if (LoginUtils.getUserGuideReward() >= MAX_GUIDE_COMPLETE_TIME) return
        GuideManager.run {
            // Returns from the GuideManager.run block only; it skips the pass when paused or when
            // a guide is already on screen.
            if (!isResume() || this@run.isShowing()) return@run
            loadGuideStepInfo()
            val type = GuideManager.GuidePage.REWARD
            val maxStep = type.maxStep
            val guideStep = LoginUtils.getUserGuideReward()
            if (guideStep >= 0 && guideStep < maxStep) {
                // At stored step 2, InitTimerEvent is sent only when isUseNewTimerBar is non-null.
                if (LoginUtils.getUserGuideReward() == 2) {
                    CCPrivilegeConfiguration.isUseNewTimerBar?.run { Bus.send(InitTimerEvent(this)) }
                }
                // Drops any earlier unlock that is still pending, so it cannot unlock the window
                // in the middle of this pass.
                handler?.removeMessages(MSG_WINDOW_UNLOCK)
                val lockValue =
                    if (LoginUtils.getUserGuideReward() in 1 until MAX_GUIDE_COMPLETE_TIME) MSG_DELAY_GAP_TIME else 0L
                if (!isRaffleOpened) {
                    lockWindow(true)
                }
                // Tries steps 1, 2 and 3 in order. Step 2 runs only on a first call with the
                // raffle closed, and steps 2 and 3 run only while no earlier step is still
                // showing.
                this@run.doStepActionIfNeed(type, 1, true)
                if (!this@run.isShowing() && !isRaffleOpened && isFirst) {
                    this@run.doStepActionIfNeed(type, 2, true)
                }
                if (!this@run.isShowing()) {
                    this@run.doStepActionIfNeed(type, 3, true)
                }
                // This message is what undoes the lockWindow(true) above; onPaused leaves it
                // queued so the window still unlocks.
                handler?.sendEmptyMessageDelayed(MSG_WINDOW_UNLOCK, lockValue)
            }
        }
    }

    private fun refreshGuideState(time: Long) {
        // Cancels any pending refresh so only the latest request runs.
        handler?.removeMessages(MSG_RESUME_UPDATE_GUIDE)
        if (time > 0L) {
            // The handler calls showGuideWhenResume with isFirst false, so a delayed refresh never
            // tries step 2. onRewardListResult passes 300 ms, so step 2 is attempted only when a
            // delay of 0 or less is given.
            handler?.sendEmptyMessageDelayed(MSG_RESUME_UPDATE_GUIDE, time)
        } else showGuideWhenResume(true)
    }

    override fun initData() {
        super.initData()
        // Both lists must exist before any click handler calls find on them, which is why they are
        // created here rather than lazily.
        activityDataList = mutableListOf()
        newActivityDataList = mutableListOf()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mJumpGameIm = find(R.id.mGameImLay)
        // Adjusts the game and book entrances one second after initView.
        mJumpGameIm?.postDelayed({
            changeGameImHeight()
        }, 1000)
        fgContainerView = find(R.id.mFmContainer)
        mTaskArea = find(R.id.task_area)
        mRewardSignLay = find(R.id.reward_sign_item_box_lay)
        mRewardTxt = find(R.id.reward_tip_txt)
        mSignCard = find(R.id.reward_sign_card)
        mRewardSignHint = find(R.id.reward_sign_hint)
        // Wires the presenter before any request can be made.
        mPresenter.mView = this
        activity?.let {
            mPresenter.context = it
        }
        // The callback hides the loading dialog that onBountyTaskClick and the task rows show
        // before opening TapJoy.
        RewardManager.initTapJoy(requireActivity(), ElvaRixConstant.PLACEMENT_NAME) {
            hideLoading()
        }

        // Each TipsForUSDollarsEvent schedules a clipboard parse through the debounced handler
        // message.
        Bus.observe<TipsForUSDollarsEvent>().subscribe { refreshClipBoardParser() }.registerInBus(this)

        Bus.observe<RefreshEvent>()
            .subscribe {
                // Reloads silently, and only once a first list has loaded; before that, onResumed
                // handles loading.
                if (mRewardListBean != null) {
                    getNetRewardList(false)
                }
            }
            .registerInBus(this)

        Bus.observe<DailySignSuccessEvent>()
            .subscribe {
                isRefreshSignOrTask = true
                if (mRewardListBean != null) {
                    getNetRewardList(false)
                }
                // A successful sign-in removes the TAP badge from the sign card.
                removeTapView()
            }
            .registerInBus(this)

        Bus.observe<ShowRewardArrowEvent>().subscribe {
            // num 5 shows the arrow; num 4 or below hides it but keeps its space.
            if (it.num > 4) {
                mArrow?.visibility = View.VISIBLE
            } else {
                mArrow?.visibility = View.INVISIBLE
            }
        }.registerInBus(this)

        ivPlayTime = rootView.findViewById(R.id.iv_play_time)
        // Starts hidden; hidePlayTime does the same thing later.
        ivPlayTime.visibility = View.GONE

    }

    fun hidePlayTime() {
        ivPlayTime.visibility = View.GONE
    }

    private fun changeGameImHeight() {
        // With novels enabled, the game image switches to the center-entrance drawable with an 8
        // dp right margin and the book image opens the novel URL. Otherwise the shared row is 138
        // dp tall and the book image is removed from layout.
        if (LoginUtils.getNovelEnable()) {
            val params = mJumpGameIm?.layoutParams as? ViewGroup.MarginLayoutParams
            mJumpGameIm?.setImageResource(R.drawable.im_game_center_entrance)
            params?.rightMargin = DPUtils.dp2px(8f)
            mJumpGameIm?.layoutParams = params
            requireView().findViewById<AppCompatImageView>(R.id.mBookImLay)?.setOnClickListener {

                goVonel(LoginUtils.novelUrl)

                CCNewAnalyze.event("interstitial_placement", mapOf("placement" to "book_center_enter"))
            }
        } else {
            val params = requireView().findViewById<LinearLayout>(R.id.mGameBookLay)?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.height = DPUtils.dp2px(138f)
            requireView().findViewById<LinearLayout>(R.id.mGameBookLay)?.layoutParams = params
            requireView().findViewById<AppCompatImageView>(R.id.mBookImLay)?.visibility = View.GONE
        }
    }

    /**
     * 活动逻辑
     */
    private fun getActivityChestGetContent() {
        // Waits 500 ms more after the handler message, so the clipboard is read about one second
        // after the last refreshClipBoardParser call, and only while resumed.
        requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.postDelayed({
            if (isResume() && ClipboardHelper.getInstance(context).hasPrimaryClip() &&
                ClipboardHelper.getInstance(context).getClipText() != null
            ) {
                val clipText = ClipboardHelper.getInstance(context).getClipText()
                var helpId: String? = null
                var itemId: Int? = null
                var helpTargetAccount: String? = null
                try {
                    val p = Pattern.compile(
                        if (clipText!!.contains("#!")) "(?<=#!).*?(?=!#)" else "(?<=#).*?(?=#)"
                    )

                    val m = p.matcher(clipText)

                    var key: Int? = null

                    // Every token is Base64-decoded. A token starting with "userId=" only sets
                    // helpId; any other token is parsed as JSON and overwrites key, helpId, itemId
                    // and helpTargetAccount. Example: with tokens T1 then T2, values from T2 win,
                    // and a userId token placed after a JSON token replaces helpId but keeps its
                    // key.
                    while (m.find()) {
                        val clip = clipText.substring(m.start(), m.end())

                        val decodeStr = Base64Utils.decode(clip)
                        if (decodeStr.startsWith("userId=")) {
                            helpId = decodeStr.removePrefix("userId=")
                            continue
                        }
                        val infoJson = JSON.parseObject(decodeStr)
                        // fastjson getIntValue gives 0 for a missing field, so an invitation
                        // without "type" matches none of the keys below.
                        key = infoJson.getIntValue("type")
                        helpId = infoJson.getString("id")
                        itemId = infoJson.getIntValue("itemId")
                        helpTargetAccount = infoJson.getString("targetUser")
                    }
                    // toInt throws NumberFormatException on a non-numeric id. The catch then ends
                    // parsing with no request sent, including for later keys.
                    if (key == 1 && !helpId.isNullOrEmpty() && helpId.toInt() != LoginUtils.getUserId()) {
                        mPresenter.activitySpinInviteCheck(helpId.toInt())
                    }
                    if (key == 2 && !helpId.isNullOrEmpty() && helpId.toInt() != LoginUtils.getUserId()) {
                        // The 100 ms post and the !! are needed because helpId is a captured var
                        // read later inside the lambda.
                        fgContainerView?.postDelayed({ mPresenter.monopolyFriendHelp(helpId!!.toInt()) }, 100)
                    }
                    if (key == 3 && !helpId.isNullOrEmpty() && helpId.toInt() != LoginUtils.getUserId()) {
                        fgContainerView?.postDelayed({ mPresenter.specialFriendHelp(helpId!!.toInt()) }, 100)
                    }
                    if (key == 4 && !helpId.isNullOrEmpty() && helpId.toInt() != LoginUtils.getUserId()) {
                        // Key 4 passes itemId and targetUser instead of the id; helpId is checked
                        // only to be non-empty and different from the current user.
                        fgContainerView?.postDelayed({ luckyManHelp(itemId, helpTargetAccount) }, 100)
                    }
                } catch (e: Exception) {

                }
            }
        }, 500)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        super.setListener()
        // Opens the game screen by its class name string.
        mJumpGameIm?.setOnClickListener {
            CCNewAnalyze.event("tab_clicked_games")
            context?.startAct("com.ixrazo.elvarix.rebuild.act.GameActivity")
        }
        requireView().findViewById<BaseLoadingView>(R.id.mTreasureLoading)?.setOnTapListener {
            // Tapping the loading view retries with the full loading display.
            getNetRewardList(true)
        }
        requireView().findViewById<RefreshLayout>(R.id.mTreasureRefresh)?.setOnRefreshListener {
            // Pull-to-refresh reloads without changing to LOADING mode; onRewardListResult or the
            // error path finishes the refresh.
            getNetRewardList()
        }
        requireView().findViewById<RewardTreasureListView>(R.id.mTreasureListView)?.setTreasureClickListener(object : RewardTreasureListView.OnTreasureClickListener {

            override fun onTreasureClick(type: String) {
                // The special chest opens its web page for the current user. All other types go
                // through the presenter after analytics.
                if (type == ChallengeConstant.SPECIAL_BOX) {
                    goSpecialChest(LoginUtils.getUserId())
                } else {
                    if (type == ChallengeConstant.NEWBIE_BOX) NewVersionStatisticsUtils.rewards_free_click()
                    else
                        NewVersionStatisticsUtils.rewards_chest_open()
                    //添加神策，统计开宝箱埋点
                    SensorUtils.addElementClickEvent("no_free_box", "reward", null, null, null, null, type)

                    if (isAsking) {
                        return
                    }
                    isAsking = true
                    // First open from the list passes false; the reward dialog's openChest passes
                    // true.
                    mPresenter.rewardTreasureChestOpen(type, false)
                }
            }

            override fun goToInvitePage() {
                NewVersionStatisticsUtils.rewards_redeem_invite()
                SensorUtils.addElementClickEvent("free_box", "reward")
                activity?.let { AppJumpUtils.internalJumpApp("clapTeam", it) }
            }
        })
        requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.setSpecialActivityClickListener(object : RewardEarnCoinsQuickListView.OnSpecialActivityClickListener {

            override fun onBountyTaskClick() {
                // The loading dialog is cleared by the hideLoading callback registered in
                // RewardManager.initTapJoy.
                showLoading()
                NewVersionStatisticsUtils.tapjoy_task_click()
                SensorUtils.addElementClickEvent("integral_wall", "reward")
                RealizationAnalyticConfig.startRealizationRecord(
                    "EarnMoney_Reward_free_coins",
                    "tapjoy"
                )
                RewardManager.showTapJoy()
            }

            override fun onFreeGiftClick(isOpen: Boolean) {
                if (isOpen) {
                    SensorUtils.addElementClickEvent("free_gift", "reward")
                    UMBehaviorCollection.V194_freeGiftClick()
                    NewVersionStatisticsUtils.rewardsFreeGiftClick()
                    goSpecialFreeGiftH5()
                } else {
                    // A closed free gift only shows a toast.
                    activity?.let { ToastUtils.showAccountToast(it, R.string.Event_not_open) }
                }
            }

            override fun onSpinClick(isOpen: Boolean, isHelp: Boolean) {
                NewVersionStatisticsUtils.rewards_spin_click()
                // isClickTo is set on the list view before either path runs.
                requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView).isClickTo = true
                SensorUtils.addElementClickEvent("special_spin", "reward")
                if (isHelp) {
                    // In help mode the gift is requested with showHelpDialog true, so
                    // onActivitySpinReceiveGiftResult opens the spin dialog instead of reloading.
                    mPresenter.activitySpinReceiveGift(true)
                } else {
                    goSpecialSpinH5()
                }
            }

            override fun onLuckyRollClick(isOpen: Boolean, isHelp: Boolean) {
                requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView).isClickTo = true
                goLuckyRollH5()
            }

            override fun onLuckyMan() {
                CAUtl.clickButton("lucky draw")
                // Opens the lucky-man page with empty options.
                goLuckyMan("")
            }
        })
    }

    /**
     * 刷新切板
     */
    fun refreshClipBoardParser() {
        // Debounces: calls within 500 ms collapse into one parse, because each call removes the
        // queued message before posting a new one.
        handler?.removeMessages(MSG_APPLY_OPEN_CHEST_GET_CONTENT)
        handler?.sendEmptyMessageDelayed(MSG_APPLY_OPEN_CHEST_GET_CONTENT, 500L)
    }

    override fun onResumed() {
        super.onResumed()
        // Reloads on first show with full loading, or silently after returning from a web page or
        // game.
        if (mRewardListBean == null || isJumpToRaffle) getNetRewardList(mRewardListBean == null)
        requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.startAnim()
        // 获取可兑换氪币数
        mPresenter.bountyExchangeClapCoins()
        // 判断切板
        refreshClipBoardParser()
        isShowChestNotice()
    }

    /**
     * 显示免费宝箱Notice
     */
    private fun isShowChestNotice() {
        try {
            // The stored value has the form "<day of month>cc<flag>". Example: "14cc1" on the 14th
            // fetches a notice and shows it with last argument 0.
            val isShowLastChestNotice = LoginUtils.isShowLastChestNotice()
            if (isShowLastChestNotice.isEmpty()) {
                return
            }
            val day = Calendar.getInstance()[Calendar.DATE]
            val splitStr = isShowLastChestNotice.split("cc")
            // split returns at least one part, so this check passes. A value with no "cc" has one
            // part, splitStr[1] throws, and the catch ends the method.
            if (splitStr.isNotEmpty()) {
                if (splitStr[0].toInt() == day && splitStr[1].toInt() == 1) {
                    CommonApi.getNotify { state, bean, _ ->
                        if (state && activity != null) {
                            bean?.let {
                                // (0..10).random() > 5 gives 1 for six of eleven values (5 to
                                // 10... 6 to 10 is five values), so the first type is picked
                                // slightly more often.
                                GuideNotifyPop().show(activity!!, it, if ((0..10).random() > 5) 1 else 0, 0)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示门票Notice
     */
    private fun isShowTicketNotice() {
        try {
            // Same "<day>cc<flag>" check as the chest notice, but the popup gets last argument 1.
            // onRewardListResult calls it after each successful load.
            val isShowLastTicketNotice = LoginUtils.isShowLastTicketNotice()
            if (isShowLastTicketNotice.isEmpty()) {
                return
            }
            val day = Calendar.getInstance()[Calendar.DATE]
            val splitStr = isShowLastTicketNotice.split("cc")
            if (splitStr[0].toInt() == day && splitStr[1].toInt() == 1) {
                CommonApi.getNotify { state, bean, _ ->
                    if (state && activity != null) {
                        bean?.let {
                            GuideNotifyPop().show(activity!!, it, if ((0..10).random() > 5) 1 else 0, 1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示签到Notice
     */
    private fun isShowSignNotice(signInfo: List<RewardSignInfo>?, nextDay: Int) {
        try {
            // Stores the day of month on which the sign dialog may appear next, as a plain number.
            val isShowSignNotice = LoginUtils.isShowSignNotice()
            val day = Calendar.getInstance()[Calendar.DATE]
            // Calendar rolls the month over. On the last day of a month nextDate is 1.
            val nextDate = Calendar.getInstance().apply { add(Calendar.DATE, 1) }[Calendar.DATE]
            // On first use with nextDay 1, it only records tomorrow and shows nothing.
            if (isShowSignNotice.isEmpty() && (nextDay == 1)) {
                LoginUtils.setShowSignNotice(nextDate.toString())
                return
            }
            // Example: stored "15" on the 15th shows the dialog and stores "16"; on the 14th
            // nothing happens. An empty value always shows the dialog.
            if (isShowSignNotice.isEmpty() || (isShowSignNotice.toInt() == day)) {
                SignDialogUtil.showSignInfoDialog(mRewardSignLay, signInfo?.toMutableList())
                LoginUtils.setShowSignNotice(nextDate.toString())
            }
        } catch (e: Exception) {
        }
    }

    override fun onPaused() {
        // Cancels the guide and clipboard jobs but leaves MSG_WINDOW_UNLOCK queued, so a window
        // locked by a guide still unlocks.
        handler?.removeMessages(MSG_RESUME_UPDATE_GUIDE)
        handler?.removeMessages(MSG_APPLY_OPEN_CHEST_GET_CONTENT)
        super.onPause()
        requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.pauseAnim()
    }

    override fun onDestroyed() {
        // Clears every pending message before the view goes away, then re-enables the activity
        // content view and unregisters all Bus observers added in initView.
        handler?.removeCallbacksAndMessages(null)
        val el = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
        el?.isEnabled = true
        Bus.unregister(this)
        super.onDestroyed()
    }

    override fun onOpen() {
        // 停止之前计商埋点
        RealizationAnalyticConfig.stopRealizationRecord()
        super.onOpen()
    }

    override fun showLoading() {
        activity?.let {
            ViewLoading.show(it)
        }
    }

    override fun hideLoading() {
        ViewLoading.dismiss(activity)
    }

    override fun onRewardTreasureChestError() {
        // Only resets the guard; no message is shown here.
        isAsking = false
    }

    override fun onRewardTreasureChestResult(record: RewardTreasureChestBean?, type: String, isEnd: Boolean) {
        // Cleared first so the dialog's openChest can send the next request.
        isAsking = false
        // For a continued open, the result goes over the Bus as ContinuousOpeningEvent; otherwise
        // a new reward dialog opens.
        if (isEnd) {
            try {
                if (record != null) {
                    Bus.send(ContinuousOpeningEvent(record))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (record != null && mRewardListBean != null) {
                    // Passes the remaining count of this chest type. A null treasureChest throws
                    // inside the try and is only printed.
                    ChallengeDialogShowUtils.showOpenTreasureChestRewardDialog(requireActivity(), record,
                        mLotteryTicketList, type, queryNumberOfTreasureChest(mRewardListBean!!.treasureChest!!, type),
                        object : OpenTreasureChestRewardDialog.ChestDialogListener {
                            // Dismissing runs the dismiss guide action and reloads the list
                            // straight through the presenter, bypassing the inLoading guard.
                            override fun onDialogDismiss() {
                                GuideManager.run(ChestDismissGuideAction)
                                mPresenter.getRewardList()
                            }

                            override fun openChest(type: String) {
                                if (isAsking) return
                                isAsking = true
                                mPresenter.rewardTreasureChestOpen(type, true)
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after both branches, so the newbie guide action and the count decrement happen for
        // continued opens too.
        if (type == ChallengeConstant.NEWBIE_BOX) GuideManager.run(NewbieBoxGuideAction)
        refreshNumberOfChest()
    }

    /**
     * Decrements the local chest count once per open result. When it reaches exactly 0, it stores
     * "<today>cc1", unless the notice was shown today, when GuideNotifyPop stored "<today + 1>cc0".
     * For example, count 1 on the 14th with "10cc0" stored becomes "14cc1".
     */
    private fun refreshNumberOfChest() {
        LoginUtils.setTreasureChestNum(LoginUtils.getTreasureChestNum() - 1)
        // The notice is written only when the count is exactly 0; a count that was already 0 or
        // below goes negative and stores nothing.
        if (LoginUtils.getTreasureChestNum() == 0) {
            val isShowLastChestNotice = LoginUtils.isShowLastChestNotice()
            val day = Calendar.getInstance()[Calendar.DATE]
            if (isShowLastChestNotice.isEmpty()) {
                LoginUtils.setShowLastChestNotice("${day}cc1")
            } else if (isShowLastChestNotice != "${day + 1}cc0") {
                LoginUtils.setShowLastChestNotice("${day}cc1")
            }
        }
        // Sent after every open result, whether or not the count reached zero.
        Bus.send(CheckChestBoxTipsEvent())
    }

    override fun onRewardListResult(record: RewardListBean?) {
        // Cleared before the isAdded check, so a result that arrives after detach still unblocks
        // future loads.
        inLoading = false
        if (!isAdded) return
        requireView().findViewById<BaseLoadingView>(R.id.mTreasureLoading)?.setMode(DisplayMode.NORMAL)
        requireView().findViewById<RefreshLayout>(R.id.mTreasureRefresh)?.finishRefresh()
        // A null record or an empty ticket list is handled as a failed load.
        if (record == null || record.lotteryTicket.isNullOrEmpty()) {
            onRewardListErrorResult(false)
        } else {
            mRewardListBean = record
            // Order matters: the chest list, activity lists and tickets are set before the guide
            // refresh, which reads mRewardListBean 300 ms later.
            requireView().findViewById<RewardTreasureListView>(R.id.mTreasureListView)?.setData(mRewardListBean!!)
            setSpecialActivityData(mRewardListBean!!)
            setRaffleCardData(mRewardListBean!!)
            refreshGuideState(MSG_DELAY_SHOW_GUIDE_TIME)

            isShowTicketNotice()

            // Rebuilds the task area and sign grid from the new record.
            addTaskAndSignItem()
        }
    }

    override fun onRewardListErrorResult(isNetworkError: Boolean) {
        inLoading = false
        // Uses view? rather than requireView, so a failure after the view is destroyed does
        // nothing.
        view?.findViewById<RefreshLayout>(R.id.mTreasureRefresh)?.finishRefresh()
        // With no earlier data, the loading view switches to NO_DATA (which accepts the retry
        // tap); with data already shown, a toast appears and the old content stays.
        if (mRewardListBean == null) {
            view?.findViewById<BaseLoadingView>(R.id.mTreasureLoading)?.setMode(DisplayMode.NO_DATA)
        } else {
            activity?.let {
                ToastUtils.showAccountToast(it, R.string.Network_error_Please_try_again_later)
            }
        }
    }

    /**
     * 只保留有碎片的门票，并在末尾追加一个样式为 1 的门票
     */
    private fun setRaffleCardData(item: RewardListBean) {
        // Example: tickets with userDebris 3, 0 and 2 give [3, 2, style-1 ticket]. If none have
        // debris, only the style-1 ticket remains.
        mLotteryTicketList.clear()
        realTicketList.clear()
        realTicketList.addAll(item.lotteryTicket.filter { it.userDebris > 0 })
        val ticket = LotteryTicket()
        ticket.style = 1
        realTicketList.add(ticket)
        mLotteryTicketList.addAll(realTicketList)
    }

    /**
     * 新手宝箱未开完时记入 newActivityDataList，否则记入 activityDataList
     */
    private fun setSpecialActivityData(item: RewardListBean) {
        // Both lists are cleared first. A null or empty activity list leaves them empty, and
        // goLuckyRollH5 and goSpecialSpinH5 then do nothing. A non-empty list requires
        // treasureChest to be non-null.
        requireView().findViewById<RewardEarnCoinsQuickListView>(R.id.mSpecialActListView)?.setData(item)
        newActivityDataList.clear()
        activityDataList.clear()
        item.activity?.let {
            if (it.isNotEmpty() && queryNumberOfTreasureChest(
                    item.treasureChest!!, ChallengeConstant.NEWBIE_BOX) != 0
            ) {
                newActivityDataList.addAll(it)
            }
            if (it.isNotEmpty() && queryNumberOfTreasureChest(
                    item.treasureChest!!, ChallengeConstant.NEWBIE_BOX) == 0
            ) {
                activityDataList.addAll(it)
            }
        }
    }

    override fun onActivitySpinInviteCheckResult(
        record: SpinInviteCheckBean?,
        targetUserId: Int
    ) {
        // A null record returns before the clipboard is cleared, so the same invitation is parsed
        // again on the next resume.
        if (record == null) return
        if (record.restricted) {
            // A restricted record shows the closed dialog; otherwise the open dialog's callback
            // asks the presenter for activitySpinHelp.
            ChallengeDialogShowUtils.showActivitySpinNoOpenDialog(requireActivity(), record)
        } else {
            ChallengeDialogShowUtils.showActivitySpinOpenDialog(requireActivity(), record, targetUserId,
                object : ActivitySpinOpenDialogView.ActivitySpinOpenDialogListener {
                    override fun goOpenActivitySpinH5(
                        record: SpinInviteCheckBean,
                        targetUserId: Int,
                        headPic: String,
                        nickName: String
                    ) {
                        mPresenter.activitySpinHelp(targetUserId, headPic, nickName)
                    }

                })
        }
        // Clearing the clipboard stops the same invitation from firing again.
        ClipboardHelper.getInstance(context).clearClip()
    }

    override fun onBountyExchangeCoinsResult(record: IntegralWallCoinsBean?) {
        // Zero coins produce neither a Bus event nor a toast.
        if (record != null && record.coins != 0) {
            refreshLocal(record.coins)
        }
    }

    private fun refreshLocal(addCoin: Int) {
        activity?.let { act ->
            act.runOnUiThread {
                Bus.send(RefreshMoneyTextEvent(true, addCoin, false, 0))
                ToastUtils.showIntegralWallToast(act, addCoin)
            }
        }
    }

    override fun onGameUserLoginResult(
        record: GameUserLoginBean?,
        gameKey: String,
        propsId: String,
        propsNum: Int,
        propsPrice: Int
    ) {
        // A null record stores an empty token. The list is then reloaded and the game requested
        // with key "REWARD".
        LoginUtils.setMCCGameToken(record?.token ?: "")
        getNetRewardList()
        mPresenter.gameByKey("REWARD", propsId, propsNum, propsPrice)
    }

    override fun onGameByKeyResult(
        record: LuckTimeListBean?,
        propsId: String,
        propsNum: Int,
        propsPrice: Int
    ) {
        if (record == null) return
        isJumpToRaffle = true
        // A null group is replaced with an empty string before building CCGameInfo.
        val group = record.group ?: ""
        val gameInfo = CCGameInfo(
            record.url,
            record.apiHost,
            group,
            record.id,
            record.name,
            record.propsPrice,
            record.rankDueTime,
            record.key,
            record.type
        )
        // 开始游戏跳转逻辑
        WebViewLoader.startWithGame(
            this, "", gameInfo, propsId, false, false,
            GameOptions(propsNum, propsPrice)
        )
    }

    override fun onExchangeRateSuccess(record: ExchangeRateData) {
        activity?.let {
            CCNewAnalyze.event("cash_exchange_clicked")
            ViewLoading.dismiss(it)
            context?.startAct(
                "com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity",
                "cashRatio" to (record.coins ?: 0) / 100
            )
        }
    }

    override fun onExchangeError() {
        // Dismisses the loading dialog shown by the exchange row click.
        activity?.let { ViewLoading.dismiss(it) }
    }

    override fun activitySpinClick() {
        goSpecialSpinH5()
    }

    override fun onActivitySpinHelpResult(record: ActivitySpinHelpBean?, headPic: String, nickName: String) {
        if (record == null) return
        // The help dialog either opens the spin page or, through "go first", shows the gift dialog
        // and claims the gift.
        ChallengeDialogShowUtils.showActivitySpinHelpDialog(requireActivity(), record, headPic, nickName,
            object : ActivitySpinHelpDialogView.ActivitySpinHelpClickListener {
                override fun activitySpinHelpClick() {
                    goSpecialSpinH5()
                }

                override fun activitySpinHelpGoFirstClick(gift: GiftBean) {
                    ChallengeDialogShowUtils.showActivitySpinDialogViewDialog(requireActivity(), gift, this@RewardFragment)
                    // Passing false makes the receive result reload the list instead of opening a
                    // second dialog.
                    mPresenter.activitySpinReceiveGift(false)
                }
            })
    }

    override fun onActivitySpinReceiveGiftResult(record: ReceiveGiftBean?, showHelpDialog: Boolean) {
        if (record == null) return
        if (showHelpDialog) {
            ChallengeDialogShowUtils.showActivitySpinDialogViewDialog(requireActivity(), record.gift, this)
        } else {
            getNetRewardList(false)
        }
    }

    // <editor-fold desc="幸运人">
    override fun onLuckyManResult(data: LuckyManHelpInfo?, luckyId: Int, targetId: String) {
        // The clipboard is cleared before anything is shown, so the invitation is used once.
        ClipboardHelper.getInstance(context).clearClip()
        // A missing window means no dialog and no follow-up request.
        activity?.window?.decorView?.let { decor ->
            DeWuHelpResult.show(decor, data) {
                ViewLoading.show(context)
                TreasureBoxRewardApi.luckyManHel(luckyId, targetId, LuckyManHelpCallback(this))
            }
        }
    }

    override fun onLuckyErrorResult(msg: String) {
        ClipboardHelper.getInstance(context).clearClip()
        activity?.let { ToastUtils.showAccountToast(it, msg) }
    }

    fun goLuckyMan(jsonStr: String, path: String = ElvaRixConstant.getLuckMan) {
        val serverUrl = URL(ElvaRixConstant.getServerAddress)
        // jsonStr is passed straight through as page options; the lucky-man button passes an empty
        // string.
        WebViewLoader.portrait(this).url(path)
            .buildInjection("simple", "luckyMan")
            .apiHost(serverUrl.host)
            .options(jsonStr)
            .token(LoginUtils.token)
            .build().openService()
    }

    private fun luckyManHelp(helpId: Int?, helpTargetAccount: String?) {
        // Called with the itemId and targetUser taken from a type-4 clipboard invitation.
        mPresenter.specialLuckyManHelp(helpId, helpTargetAccount)
    }

    //</editor-fold>

    //<editor-fold desc="大螺旋">

    override fun onMonopolyHelpResult(data: MonopolyHelpBean?, luckyId: Int) {
        ClipboardHelper.getInstance(context).clearClip()
        var isDismiss = false
        // If a MonopolyFriendFragment is already on top of the stack, nothing is shown, so a
        // second copy is not pushed.
        this.manager?.topOfStack?.let {
            if (it.fId?.startsWith("MonopolyFriendFragment") == true) {
                isDismiss = true
            }
        }
        data?.let {
            if (!isDismiss) {
                // canHelp pushes the friend fragment with the help bean and target id; otherwise a
                // failure popup with a retry action appears.
                if (it.canHelp) {
                    val bundle = Bundle()
                    bundle.putSerializable("monopoly_help_info", it)
                    bundle.putInt("help_target_id", luckyId)
                    SensorUtils.addElementClickEvent("lucky_roll_invite_pop")
                    startFragmentByNewTask(
                        MonopolyFriendFragment::class.java,
                        bundle,
                        MonopolyHelpStartAction
                    )
                } else {
                    activity?.window?.decorView?.let { decor ->
                        MonopolyHelpResult.show(
                            decor, it.headPic, resources.getString(R.string.sorry_you_failed_to_help_your_friends_),
                            false, MonopolyHelpRetryAction)
                    }
                }
            }
        }
    }

    fun isDismissMonopoly(): Boolean? {
        // Returns null when there is no manager or no fragment on top.
        return manager?.topOfStack?.fId?.startsWith("MonopolyFriendFragment")
    }

    fun dismissMonopoly() {
        (manager?.topOfStack as? MonopolyFriendFragment)?.finish()
    }

    //</editor-fold>


    //<editor-fold desc="专属宝箱">

    override fun onSpecialHelpResult(data: SpecialHelpBean?, luckyId: Int) {
        ClipboardHelper.getInstance(context).clearClip()
        var isDismiss = false
        // The same top-of-stack check as the monopoly flow, here for SpecialFriendFragment.
        this.manager?.topOfStack?.let {
            if (it.fId?.startsWith("SpecialFriendFragment") == true) {
                isDismiss = true
            }
        }
        data?.let { specialHelpBean ->
            if (!isDismiss) {
                // A help reward pushes the friend fragment under the same "monopoly_help_info"
                // key; without one, a popup with the server message offers to open the special
                // chest.
                if (specialHelpBean.data?.helpReward != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("monopoly_help_info", specialHelpBean)
                    bundle.putInt("help_target_id", luckyId)
                    startFragmentByNewTask(
                        SpecialFriendFragment::class.java,
                        bundle,
                        SpecialHelpStartAction
                    )
                    (this.manager?.topOfStack as? SpecialFriendFragment)?.mRewardFragment =
                        this
                } else {
                    activity?.window?.decorView?.let { decor ->
                        MonopolyHelpResult.show(
                            decor, specialHelpBean.data?.helpItem?.avatar ?: "", specialHelpBean.msg ?: "",
                            true
                        ) {
                            goSpecialChest(luckyId)
                        }
                    }
                }
            }
        }
    }

    fun isDismissSpecial(): Boolean? {
        // Returns null when there is no manager or no fragment on top.
        return manager?.topOfStack?.fId?.startsWith("SpecialFriendFragment")
    }

    fun dismissSpecial() {
        (manager?.topOfStack as? SpecialFriendFragment)?.finish()
    }

    fun goSpecialChest(userId: Int, path: String = JumpFieldConstant.SPECIAL_CHEST_URL) {
        // The host of the server address goes in as apiHost, and the user id is sent as
        // SpecialUserId options.
        val root = URL(ElvaRixConstant.getServerAddress)
        WebViewLoader.portrait(this).url(path)
            .buildInjection(
                "simple",
                "SpecialChest", false
            )
            .apiHost(root.host)
            .options(SpecialUserId(userId))
            .token(LoginUtils.token)
            .build().openService()
    }
    //</editor-fold>


    //<editor-fold desc="免费礼包">
    fun goSpecialFreeGiftH5(path: String = JumpFieldConstant.FREE_GIFT_URL) {
        // The same host setup as goSpecialChest, with free-gift analytics and props.
        val root = URL(ElvaRixConstant.getServerAddress)
        WebViewLoader.portrait(this)
            .url(path)
            .withRealizationAnalytic("EarnMoney_Reward_FreeGift", "visit_realization")
            .setProps("freegift")
            .buildInjection(
                "simple",
                "FreeGift", false
            )
            .apiHost(root.host)
            .token(LoginUtils.token)
            .build().openService()
    }
    //</editor-fold>

    override fun onLoading() {
        // Part of MultiWebIn; shows the web loading popup until onLoaded dismisses it.
        WebLoadingPop.show(activity)
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss()
    }

    fun goVonel(path: String = "") {
        // Unlike the other web pages, this one sends the game token from
        // LoginUtils.getMCCGameToken and sets no apiHost.
        WebViewLoader.portrait(this).url(path)
            .withRealizationAnalytic(
                "books",
                "visit_realization"
            )
            .setProps("books")
            .buildInjection(
                "simple",
                "book"
            )
            .token(LoginUtils.getMCCGameToken())
            .build()
            .openService()
    }

    private fun removeTapView() {
        // Removes the badge from the card and forgets it, so a second call does nothing.
        tap?.let {
            mSignCard?.removeView(it)
            tap = null
        }
    }

    private fun addTag(currentView: View?, offset: Int = 0) {
        currentView?.let {
            // Posted so left and top are read after layout. Example at density 2: a slot with left
            // 100 gives x 134 plus offset, and top 0 gives y 46.
            it.post {
                tap = TextView(context).also { v ->
                    v.setBackgroundResource(R.drawable.icon_reward_tap)
                    v.text = "TAP"
                    v.textSize = 9f
                    v.x = it.left.toFloat() + DPUtils.dp2px(17f) + offset
                    v.y = it.top.toFloat() + DPUtils.dp2px(23f)
                    v.gravity = Gravity.CENTER
                    context?.let { c ->
                        v.setTextColor(ContextCompat.getColor(c, R.color.white))
                    }
                    v.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                // Replaces the tap reference; the previous badge is removed only by removeTapView.
                mSignCard?.addView(tap)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addTaskAndSignItem() {
        // Both containers are emptied so each list load rebuilds them from scratch.
        mTaskArea?.removeAllViews()
        mRewardSignLay?.removeAllViews()
        // Server tasks come first, and each one opens TapJoy behind a loading dialog.
        mRewardListBean?.taskInfo?.forEach {
            activity?.let { act ->
                mTaskArea?.addView(RewardTaskAreaLayout(it, {
                    CCNewAnalyze.event("offerwall_click", mapOf("placement" to "free_coins_banner"))
                    showLoading()
                    RewardManager.showTapJoy()
                }, act))
            }
        }
        // Adds up only "cent" rewards. Example: cent 10, another type 50 and cent 20 give 30
        // cents, which is then formatted as dollars.
        val signAmount = mRewardListBean?.signInfo?.filter { it.rewardItem?.itemType == "cent" }?.sumOf {
            it.rewardItem?.itemQuantity ?: 0
        } ?: 0
        mRewardSignHint?.text = getString(
            R.string.check_in_for_7_days_and_get_money,
            MoneyFormatUtils.getTwoDecimalDollarsByCents(signAmount)
        )
        mRewardSignHint?.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC)

        val exchange = layoutInflater.inflate(
            R.layout.reward_fixed_task_exchange_item,
            null,
            false
        )
        exchange.findViewById<TextView>(R.id.task_title).text = getString(R.string.CASH_EXCHANGE)
        // The loading dialog is dismissed in onExchangeRateSuccess or onExchangeError.
        exchange.setOnClickListener {
            ViewLoading.show(requireContext())
            mPresenter.getExchangeRate(LoginUtils.countryCode2)
        }
        mTaskArea?.addView(exchange, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            this.leftMargin = DPUtils.dp2px(16f)
            this.rightMargin = DPUtils.dp2px(16f)
            this.topMargin = DPUtils.dp2px(20f)
            this.bottomMargin = DPUtils.dp2px(10f)
        })
        layoutInflater.inflate(R.layout.reward_more_coins, null, false).let {
            val moreCoins = it as? AppCompatTextView
            moreCoins?.text = context?.getString(R.string.get_more_clapcoin)
            mTaskArea?.addView(moreCoins)
        }

        // Fixed rows that always follow the exchange row and the "more coins" header.
        val extraTasks = arrayListOf(
            RewardTaskInfo("fixed_level", null, null, null, getString(R.string.Badge_Level), getString(R.string.Complete_tasks_and_get_Clapcoins)),
            RewardTaskInfo("fixed_play_time", null, null, null, "Play Time", getString(R.string.play_time_hint)),
            RewardTaskInfo("fixed_invite", null, null, null, getString(R.string.Invite_Friends), getString(R.string.bounty_invite_friends_desc)),
            RewardTaskInfo("fixed_video", null, null, null, getString(R.string.Watch_Video), getString(R.string.Watch_video_and_claim_Clapcoins)),
            RewardTaskInfo("fixed_games", null, null, null, getString(R.string.bounty_play_games), getString(R.string.Up_to_reward, 10)),
            RewardTaskInfo("fixed_coins", null, null, null, getString(R.string.free_coins), getString(R.string.Complete_tasks_and_get_Clapcoins)),
        )
        // Drops the "fixed_play_time" entry, leaving five fixed rows.
        extraTasks.removeAt(1)

        extraTasks.forEach {
            activity?.let { act ->
                mTaskArea?.addView(RewardTaskAreaLayout(it, {
                    CCNewAnalyze.event("offerwall_click", mapOf("placement" to "free_coins_banner"))
                    showLoading()
                    RewardManager.showTapJoy()
                }, act))
            }
        }

        val signSize = mRewardListBean?.signInfo?.size ?: 0
        // An empty sign list hides the sign card; nothing in this method shows it again.
        if (signSize == 0) {
            mSignCard?.visibility = View.GONE
        }
        // Tomorrow's reward is the first slot with status 0.
        val tomorrowItem = mRewardListBean?.signInfo?.firstOrNull { it.status == 0 }
        // Each slot is built in its own post, so sizes use the flexbox width after layout and
        // slots are added in index order.
        for (i in 0 until signSize) {
            activity?.let {
                mRewardSignLay?.post {
                    val p = DPUtils.dp2px(10f)
                    // There are four columns with five gaps. Example: width 1000 px and p 30 give
                    // w (1000 − 150) / 4 = 212 and h 212 × 78 / 72 = 229.
                    val w =
                        ((mRewardSignLay?.width ?: 0) - 5 * p) / 4
                    val h = w * 78 / 72
                    val signView = SignItemView(it).apply {
                        // The single-argument setTextAppearance needs API 23; older versions use
                        // the overload that takes a context.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getNumTextView().setTextAppearance(R.style.helvetica_neue_medium_text_style)
                        } else {
                            getNumTextView().setTextAppearance(
                                requireContext(),
                                R.style.helvetica_neue_medium_text_style
                            )
                        }
                        setDayTextSize(12f)
                    }
                    val reSignInfo = mRewardListBean?.signInfo?.get(i)
                    // Status 1 marks today's slot. It gets the TAP badge, except slot 6, which
                    // adds its own badge with an offset below, and the sign dialog check runs a
                    // second later.
                    if (reSignInfo?.status == 1) {
                        mCurrentSign = signView
                        removeTapView()
                        if (i != 6) addTag(signView)
                        // 签到
                        mRewardSignLay?.postDelayed({
                            isShowSignNotice(mRewardListBean?.signInfo, reSignInfo?.day ?: 0)
                        }, 1000)
                    }
                    signView.bindData(reSignInfo, w, h)
                    signView.setOnItemClickListener(SignItemClickAction(this))
                    // Slots 0–3 form the first row, with a right margin of p on slot 3. Slots 4
                    // and 5 start the second row with a top margin of p. Slot 6 is double width
                    // (2w + p), so both rows measure 4w + 5p.
                    when (i) {
                        0, 1, 2 -> {
                            setSignItemMargin(signView, w, h, p, 0, 0, 0)

                            mRewardSignLay?.addView(signView)
                        }
                        3 -> {
                            setSignItemMargin(signView, w, h, p, 0, p, 0)

                            mRewardSignLay?.addView(signView)
                        }
                        4, 5 -> {
                            setSignItemMargin(signView, w, h, p, p, 0, 0)

                            mRewardSignLay?.addView(signView)
                        }
                        6 -> {
                            val signLastItemView = SignLastItemView(it)
                            signLastItemView.bindData(reSignInfo, w * 2 + p, h)
                            signLastItemView.setOnItemClickListener(SignLastItemClickAction(this))
                            setSignItemMargin(signLastItemView, w * 2 + p, h, p, p, p, 0)

                            // The status-1 branch above has already removed the old badge; here
                            // mCurrentSign is replaced and the badge is shifted by w/2 + 4 dp to
                            // centre it over the wider slot.
                            if (reSignInfo?.status == 1) {
                                mCurrentSign = signLastItemView
                                addTag(signLastItemView, w / 2 + DPUtils.dp2px(4f))
                            }
                            mRewardSignLay?.addView(signLastItemView)
                        }
                    }
                }
            }
        }

        context?.let { ctx ->
            val info =
                "\$${tomorrowItem?.rewardItem?.itemQuantity.toString()}".takeIf { tomorrowItem?.rewardItem?.itemType == "cent" }
                    ?: "${tomorrowItem?.rewardItem?.itemQuantity}"
            val tips = SpannableString(getString(R.string.get_reward_tomorrow, info))
            // The text is updated only when a drawable exists for the type; the icon is fixed at
            // 42 × 42 px.
            ContextCompat.getDrawable(
                ctx,
                getImageByType(tomorrowItem?.rewardItem?.itemType ?: "")
            )?.let { typeDrawable ->
                typeDrawable.setBounds(
                    0,
                    0,
                    42,
                    42
                )
                // The string resource must contain "*", because the image span replaces that one
                // character; indexOf returns −1 when it is missing.
                val index = tips.indexOf("*")
                tips.setSpan(
                    ImageSpan(typeDrawable),
                    index,
                    index + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                mRewardTxt?.text = tips
            }
        }
        // Read before the posted slots are added, so it captures the layout's height at this
        // moment and then fixes it for later rebuilds.
        if (mSignHeight <= 0) {
            mSignHeight = mRewardSignLay?.height ?: 0
            val lp = mRewardSignLay?.layoutParams
            lp?.height = mSignHeight
            mRewardSignLay?.layoutParams = lp
        }
        isRefreshSignOrTask = false
    }

    /**
     * p is the left margin, and m1, m2 and m3 are the top, right and bottom margins.
     */
    private fun setSignItemMargin(signView: View, w: Int, h: Int, p: Int, m1: Int, m2: Int, m3: Int) {
        val lp = FlexboxLayout.LayoutParams(w, h)
        lp.leftMargin = p
        lp.topMargin = m1
        lp.rightMargin = m2
        lp.bottomMargin = m3
        signView.layoutParams = lp
    }

    companion object {
        /**
         * Distinct codes let removeMessages cancel one job without touching the others on the
         * shared handler.
         */
        private const val MSG_APPLY_OPEN_CHEST_GET_CONTENT = 192399
        private const val MSG_RESUME_UPDATE_GUIDE = 192377
        private const val MSG_WINDOW_UNLOCK = 192300
        /**
         * Used both as the guide refresh delay after a list load and as the wait before the step-2
         * scroll.
         */
        private const val MSG_DELAY_SHOW_GUIDE_TIME = 300L
        private const val MSG_DELAY_GAP_TIME = 1000L
        /**
         * Guide steps 0 to 2 are active; a stored value of 3 or more means the reward guide is
         * finished.
         */
        private const val MAX_GUIDE_COMPLETE_TIME = 3

        fun queryNumberOfTreasureChest(list: List<TreasureChest>, type: String): Int {
            // Returns the num of the first entry with a matching type, or 0 when none matches or
            // num is null.
            return list.find { it.type == type }?.num ?: 0
        }
    }
}
