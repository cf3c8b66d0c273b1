/*
 * Drives a rewards screen that shows a raffle-ticket grid, a coin store, a marquee of
 * announcements and a paged row of chest and activity tiles, all built from one reward-list fetch.
 * getNetRewardList asks the presenter, whose callbacks (onRewardListResult and the other on…Result
 * methods) rebuild the lists, pages and adapters on the main thread. Two Handlers run one-second
 * countdown chains that tick store sale timers and the spin and free-gift timers, and trigger a
 * fresh fetch once a timer runs out. Clicks from adapters and dialogs flow back through the
 * listener interfaces into presenter calls. Much state is shared through LoginUtils and
 * ChallengeConstant flags, and the Bus tells other screens about balance and chest-count changes.
 */
package com.ixrazo.challengecenter.ui.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.ActivityData
import com.ixrazo.baselibrary.data.protocol.GameClapCoinStore
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.data.protocol.TreasureChest
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.Base64Utils
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.IntegralWallUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.language.MultilingualImageUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant
import com.ixrazo.challengecenter.data.protocol.ActivitySpinHelpBean
import com.ixrazo.challengecenter.data.protocol.GameExChangeStoreSuccessBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.GiftBean
import com.ixrazo.challengecenter.data.protocol.IntegralWallCoinsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.ixrazo.challengecenter.injection.component.DaggerTreasureBoxAwardComponent
import com.ixrazo.challengecenter.injection.module.TreasureBoxAwardModule
import com.ixrazo.challengecenter.presenter.TreasureBoxAwardPresenter
import com.ixrazo.challengecenter.presenter.view.TreasureBoxAwardView
import com.ixrazo.challengecenter.ui.activity.GameChestBoxActivity
import com.ixrazo.challengecenter.ui.activity.GameSingleWebActivity
import com.ixrazo.challengecenter.ui.activity.GameSpecialSpinActivity
import com.ixrazo.challengecenter.ui.adapter.CoinStoreAdapter
import com.ixrazo.challengecenter.ui.adapter.FragmentProgressListAdapter
import com.ixrazo.challengecenter.ui.adapter.TreasureBoxHeadAdapter
import com.ixrazo.challengecenter.ui.adapter.TreasureBoxMomentsMF
import com.ixrazo.challengecenter.utils.ChallengeDialogShowUtils
import com.ixrazo.challengecenter.utils.GameUtils
import com.zj.rebuild.reward.util.JayCommonUtil
import com.ixrazo.challengecenter.utils.RandomUtils
import com.ixrazo.challengecenter.widgets.dialog.ActivitySpinDialogView
import com.ixrazo.challengecenter.widgets.dialog.ActivitySpinHelpDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinOpenDialogView
import com.ixrazo.challengecenter.widgets.dialog.CommodityDetailsDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameStoreExchangDialogView
import com.ixrazo.challengecenter.widgets.dialog.OpenTreasureChestRewardDialog
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.CheckChestBoxTipsEvent
import com.ixrazo.provider.event.ContinuousOpeningEvent
import com.ixrazo.provider.event.TipsForUSDollarsEvent
import com.ixrazo.provider.utils.AppJumpUtils
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.challenge_treasure_box_award_fragment_layout.*

import org.json.JSONObject

@PageName("reward")
class TreasureBoxAwardFragment : BaseMvpFragment<TreasureBoxAwardPresenter>(), TreasureBoxAwardView, BaseQuickAdapter.OnItemChildClickListener, CommodityDetailsDialogView.OnClickFinishListener, OpenTreasureChestRewardDialog.OnContinuousOpeningListener, GameStoreExchangDialogView.GameClickConfirmListener, TreasureBoxHeadAdapter.ClickIndexListener, ActivitySpinOpenDialogView.ActivitySpinOpenDialogListener, View.OnClickListener, ActivitySpinHelpDialogView.ActivitySpinHelpClickListener, ActivitySpinDialogView.ActivitySpinClickListener, EasyRefreshLayout.EasyEvent {

    /**
     * Looked up by id in initView rather than through the synthetic view import; the null-safe
     * calls below cover the case where initView has not run yet.
     */
    private var mTreasureChestNotice: MarqueeView<AppCompatTextView, String>? = null
    /**
     * Recreated by every setNewViewPager call; the countdown handlers push remaining times into
     * whichever instance is current.
     */
    private var mTreasureBoxHeadAdapter: TreasureBoxHeadAdapter? = null
    /**
     * Total of all mega and lucky spins, paid and free, from the last Spin activity; the spin
     * countdown only ticks while this is zero.
     */
    private var mSpinNum = 0
    /**
     * Milliseconds until the next free spin, measured against LoginUtils.date; zero means no spin
     * countdown is running.
     */
    private var mCurTimeDown: Long = 0L
    /**
     * Milliseconds left on the FreeGift activity; zero stops its countdown chain.
     */
    private var mFreeGiftCurTimeDown: Long = 0L
    private lateinit var mCoinsDataList: MutableList<GameClapCoinStore>
    private lateinit var mRewardListBean: RewardListBean
    /**
     * Set while a chest-open request is in flight so repeated taps send only one request; cleared
     * in both onRewardTreasureChestResult and onRewardTreasureChestError.
     */
    private var isAsking: Boolean = false
    /**
     * Vertical offset for the chest guide card, measured after the header lays out in
     * setRvHeaderView.
     */
    private var top: Int = 0

    private val mLayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireActivity(), 2) }

    private val mAdapter: FragmentProgressListAdapter by lazy { FragmentProgressListAdapter() }

    /**
     * Copy of the ticket list, including the tail item, that is handed to the chest-reward dialog,
     * separate from the list the adapter shows.
     */
    private val mLotteryTicketList: MutableList<LotteryTicket> = ArrayList()
    private val mCoinStoreLayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireActivity(), 2) }
    private val mCoinStoreAdapter: CoinStoreAdapter by lazy { CoinStoreAdapter() }

    private lateinit var activityDataList: MutableList<ActivityData>
    private lateinit var newActivityDataList: MutableList<ActivityData>
    private lateinit var boxList: MutableList<TreasureChest>
    /**
     * Tickets the user holds fragments of, plus one trailing tail item; this is the list the grid
     * adapter shows.
     */
    private val realTicketList: MutableList<LotteryTicket> = ArrayList()
    /**
     * Chest tiles split into pages of four, one page per ViewPager page.
     */
    private lateinit var splitList: MutableList<MutableList<TreasureChest>>

    /**
     * Length of one countdown tick, in milliseconds.
     */
    private val REFRESH_COUNT_DOWN_TIME: Long = 1000L
    private val TYPE_REFRESH: Int = 10011
    private val TYPE_WHEEL_REFRESH: Int = 10012
    private val TYPE_FREE_GIFT_REFRESH: Int = 10013
    /**
     * Drives the store's limited-time sale countdowns; created with the no-argument constructor,
     * so it runs on the looper of the thread that builds the fragment.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Each tick takes 1000 ms off every limited-time item; an item whose remaining
                // time falls below one tick starts a silent refetch. The chain reschedules itself
                // only while at least one limited-time item exists.
                TYPE_REFRESH -> {
                    var isDif = false
                    for (lt in mCoinsDataList) {
                        if (!lt.tag.isNullOrEmpty() && lt.tag == "limited-time") {
                            lt.dif = lt.dif - REFRESH_COUNT_DOWN_TIME
                            isDif = true
                            if (lt.dif < REFRESH_COUNT_DOWN_TIME) {
                                getNetRewardList(false)
                            }
                        }
                    }
                    if (isDif) {
                        mCoinStoreAdapter.notifyDataSetChanged()
                        this.sendEmptyMessageDelayed(TYPE_REFRESH, REFRESH_COUNT_DOWN_TIME)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Runs two independent one-second chains, one for the special spin and one for the free gift,
     * both started by sendGameTimeHandler.
     */
    private val mWheelTimeHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TYPE_WHEEL_REFRESH -> {
                    // Ticks only while spins are used up; with spins left, or no countdown, the
                    // chain stops without rescheduling. For example, 2500 ms becomes 1500, then
                    // 500, and because 500 is below one tick the list is fetched again instead of
                    // scheduling another tick.
                    if (mCurTimeDown != 0L && mTreasureBoxHeadAdapter != null && mSpinNum == 0) {
                        mCurTimeDown -= REFRESH_COUNT_DOWN_TIME
                        mTreasureBoxHeadAdapter?.timeDown(mCurTimeDown)
                        if (mCurTimeDown < REFRESH_COUNT_DOWN_TIME) {
                            getNetRewardList(false)
                        } else {
                            this.sendEmptyMessageDelayed(TYPE_WHEEL_REFRESH, REFRESH_COUNT_DOWN_TIME)
                        }
                    }
                }
                // Same scheme as the spin timer, but it does not depend on the spin count.
                TYPE_FREE_GIFT_REFRESH -> {
                    if (mFreeGiftCurTimeDown != 0L && mTreasureBoxHeadAdapter != null) {
                        mFreeGiftCurTimeDown -= REFRESH_COUNT_DOWN_TIME
                        mTreasureBoxHeadAdapter?.timeFreeDown(mFreeGiftCurTimeDown)
                        if (mFreeGiftCurTimeDown < REFRESH_COUNT_DOWN_TIME) {
                            getNetRewardList(false)
                        } else {
                            this.sendEmptyMessageDelayed(TYPE_FREE_GIFT_REFRESH, REFRESH_COUNT_DOWN_TIME)
                        }
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    companion object {
        val UM_TAG = "Rewards"
    }

    override fun getLayoutId(): Int = R.layout.challenge_treasure_box_award_fragment_layout

    /**
     * Called when the fragment becomes visible to the user: it re-checks the clipboard for invites
     * and may refresh the list.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        getActivityChestGetContent()
        getNullDataCompensation()
    }

    /**
     * The lateinit lists must exist before the first fetch, because the result callbacks clear and
     * refill them.
     */
    override fun initData() {
        mCoinsDataList = ArrayList()
        activityDataList = ArrayList()
        newActivityDataList = ArrayList()
        boxList = ArrayList()
        splitList = ArrayList()
        // true shows the loading state while the first fetch runs.
        getNetRewardList(true)
        showChestNoviceTips()
    }

    /**
     * The integral-wall callback hides the loading indicator that goIntegralWallPage shows.
     */
    override fun initView() {
        IntegralWallUtils.initIntegralWall(requireActivity(), ElvaRixConstant.PLACEMENT_NAME) {
            hideLoading()
        }
        // Both grids sit inside mNestedScrollView, so their own nested scrolling is turned off and
        // the outer view does the scrolling.
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter
        mCoinStoreRecyclerView.isNestedScrollingEnabled = false
        mCoinStoreRecyclerView.layoutManager = mCoinStoreLayoutManager
        mCoinStoreRecyclerView.adapter = mCoinStoreAdapter
        // Seeds the process-wide money-guide flag, so showChestGuide only offers that guide when
        // the pre-reward guide has not been finished.
        ChallengeConstant.showFinishReward = LoginUtils.finishPreRewardGuide
        mTreasureChestNotice = view?.findViewById<MarqueeView<AppCompatTextView, String>>(R.id.mTreasureChestNotice)
        mTreasureBoxRefresh.setRefreshHeadView(RefreshHeaderView(requireActivity()))
        // Only pull-to-refresh is used; it reaches onRefreshing.
        mTreasureBoxRefresh.setLoadMoreModel(LoadModel.NONE)
        setBountyTaskInfo()
    }

    /**
     * Must run before any mPresenter call; setting mView routes the presenter's callbacks back to
     * this fragment.
     */
    override fun injectComponent() {
        DaggerTreasureBoxAwardComponent.builder().activityComponent(activityComponent).treasureBoxAwardModule(TreasureBoxAwardModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Continues a game launch that needed a login first: it stores the new token, then asks for
     * the game with the same ticket arguments that clickGoGame received.
     */
    override fun onGameUserLoginResult(bean: GameUserLoginBean, key: String, lotteryId: String, ticketCount: Int, ticketPrice: Int) {
        LoginUtils.mCCGameToken = bean.token
        getNetRewardList(false)
        mPresenter.gameByKey("REWARD", lotteryId, ticketCount, ticketPrice)
    }

    override fun onGameUserLoginErrorResult() {

    }

    /**
     * The three state-view retry buttons all refetch with a loading state; the exchange link opens
     * the wallet activity on its clap-coins tab.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getNetRewardList(true)
            }
            R.id.mGameIntegralWallImage -> {
                goIntegralWallPage()
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getNetRewardList(true)
            }
            R.id.mCommonEmptyStateWitheBtn -> {
                getNetRewardList(true)
            }
            R.id.mGoExchangeActivity -> {
                SensorUtils.addElementClickEvent("exchange_more", "reward")
                startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS)
            }
        }
    }

    /**
     * Shows or hides the integral-wall banner by the LoginUtils.showFreeCoins flag and loads its
     * localized image.
     */
    private fun setBountyTaskInfo() {
        mGameIntegralWallImage.setVisible(LoginUtils.showFreeCoins)
        mGameIntegralWallImage.setImageResource(MultilingualImageUtils.getIntegralWallImage(requireActivity()))
    }

    /**
     * Runs only when currency type 2 is active and the ticket grid already has data, and then
     * refreshes quietly without the loading state.
     */
    private fun getNullDataCompensation() {
        if (LoginUtils.getCurrentyType() == 2) {
            if (!mAdapter.data.isNullOrEmpty()) {
                getNetRewardList(false)
            }
        }
    }

    // Reads "#<base64 json>#" segments from the clipboard and checks the inviting user's spin invite
    private fun getActivityChestGetContent() {
        if (LoginUtils.getCurrentyType() == 2) {
            if (ClipboardHelper.getInstance(context).hasPrimaryClip()) {
                val clipboardText = ClipboardHelper.getInstance(context).clipText
                if (clipboardText != null) {
                    try {
                        // Lookbehind and lookahead keep the '#' signs out of each match, and the
                        // lazy quantifier stops at the next '#'. So "x#ab#y#cd#" yields "ab", "y"
                        // and "cd", because a '#' that ends one match also opens the next.
                        val p = Pattern.compile("(?<=#).*?(?=#)")
                        val matcher = p.matcher(clipboardText)
                        // A segment that fails to decode, parse or convert its id is skipped
                        // silently, and the scan goes on to the next one.
                        while (matcher.find()) {
                            try {
                                val msg = clipboardText.substring(matcher.start(), matcher.end())
                                val text = Base64Utils.decode(msg)
                                val user = JSONObject(text)
                                val id = user.optString("id")
                                user.optString("type")
                                val userId = Integer.parseInt(id)
                                // An invite copied by the current user is ignored.
                                if (userId != LoginUtils.getUserid()) {
                                    mPresenter.activitySpinInviteCheck(userId)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Every refresh first checks whether the coin store should unlock, then fetches; the result
     * arrives in onRewardListResult or onRewardListErrorResult.
     */
    private fun getNetRewardList(isCheckLogin: Boolean) {
        isOpenGoldCoinShoppingMall()
        if (isCheckLogin) {
            mTreasureBoxStateView.startLoading()
        }
        mPresenter.getRewardList()
    }

    /**
     * A list with no lottery tickets counts as empty, even if it carries chests or store items,
     * and the header is not rebuilt in that case.
     */
    override fun onRewardListResult(bean: RewardListBean) {
        mTreasureBoxRefresh?.refreshComplete()
        if (!bean.lotteryTicket.isNullOrEmpty()) {
            if (mTreasureBoxStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
                mTreasureBoxStateView?.viewState = CcMultiStateView.ViewState.CONTENT
            }
            // Kept so onRewardTreasureChestResult can read the remaining chest counts; it is
            // assigned only here.
            mRewardListBean = bean
            // The ticket lists are rebuilt before the header, and the grid gets the new list last.
            setLastTailData(bean)
            setRvHeaderView(bean)
            mAdapter.setNewData(realTicketList)
        } else {
            mTreasureBoxStateView?.viewState = CcMultiStateView.ViewState.EMPTY
        }
    }

    /**
     * Ends the pull-to-refresh animation and picks the network-error or generic-error layout; both
     * have retry buttons wired in setListener.
     */
    override fun onRewardListErrorResult(isNetWorkErr: Boolean) {
        mTreasureBoxRefresh?.refreshComplete()
        mTreasureBoxStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    /**
     * Keeps tickets with userDebris above zero and appends a tail item with style 1. For example,
     * tickets with debris 0, 2 and 5 give three items: the two held tickets and the tail.
     */
    private fun setLastTailData(bean: RewardListBean) {
        mLotteryTicketList.clear()
        realTicketList.clear()
        val tempData: List<LotteryTicket> = bean.lotteryTicket.filter {
            it.userDebris > 0
        }
        realTicketList.addAll(tempData)
        val tail = LotteryTicket().apply {
            style = 1
        }

        realTicketList.add(tail)
        mLotteryTicketList.addAll(realTicketList)
    }

    /**
     * Drops every pending countdown message so no tick fires against a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeMessages(TYPE_REFRESH)
        mHandler.removeCallbacksAndMessages(null)
        mWheelTimeHandler.removeMessages(TYPE_WHEEL_REFRESH)
        mWheelTimeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The marquee flips only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        mTreasureChestNotice?.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mTreasureChestNotice?.stopFlipping()
    }

    /**
     * Turns the reward list into chest tiles. The two activity lists are filled in mutually
     * exclusive cases: newActivityDataList when the user still has newbie chests, and
     * activityDataList, which also yields FreeGift and Spin tiles, otherwise.
     */
    private fun getAssemblyData(bean: RewardListBean) {
        boxList.clear()
        splitList.clear()
        activityDataList.clear()
        newActivityDataList.clear()
        if (!bean.activity.isNullOrEmpty() && queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.NEWBIE_BOX) != 0) {
            newActivityDataList.addAll(bean.activity)
        }
        if (!bean.activity.isNullOrEmpty() && queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.NEWBIE_BOX) == 0) {
            activityDataList.addAll(bean.activity)
            for (a in bean.activity) {
                if (a.name == "FreeGift") {
                    var timeLeft = 0L
                    if (!a.endTimeMills.isNullOrEmpty()) {
                        // LoginUtils.date is preferred as the current time, and the device clock
                        // is used only when that date is zero; an end time already passed leaves
                        // the countdown at zero.
                        val nowDate = if (LoginUtils.date != 0L) LoginUtils.date else System.currentTimeMillis()
                        val endDate = a.endTimeMills.toLong()
                        if (endDate > nowDate) {
                            timeLeft = endDate - nowDate
                        }
                    }
                    mFreeGiftCurTimeDown = timeLeft
                    boxList.add(TreasureChest(0, ChallengeConstant.FREE_GIFT, false, false, mFreeGiftCurTimeDown))
                }
                if (a.name == "Spin") {
                    // The `!!` calls assume the server always sends spins and endTimeMills for the
                    // Spin activity.
                    mSpinNum = a.spins!!.mega.amount.value + a.spins.mega.freeAmount.value +
                            a.spins.lucky.amount.value + a.spins.lucky.freeAmount.value
                    if (LoginUtils.date <= a.endTimeMills!!.toLong()) {
                        var nextFreeAt = 0L
                        // When both free spins have a next time, the sooner one counts; otherwise
                        // the larger value picks the single non-zero time, or zero. For example,
                        // mega 0 and lucky 5000 give 5000.
                        if (a.spins.mega.freeAmount.nextFreeAt != 0L && a.spins.lucky.freeAmount.nextFreeAt != 0L) {
                            nextFreeAt = a.spins.mega.freeAmount.nextFreeAt.coerceAtMost(a.spins.lucky.freeAmount.nextFreeAt)
                        } else {
                            nextFreeAt = a.spins.mega.freeAmount.nextFreeAt.coerceAtLeast(a.spins.lucky.freeAmount.nextFreeAt)
                        }
                        mCurTimeDown = 0L
                        if (nextFreeAt != 0L && nextFreeAt > LoginUtils.date) {
                            mCurTimeDown = nextFreeAt - LoginUtils.date
                        }
                        boxList.add(TreasureChest(mSpinNum, ChallengeConstant.SPECIAL_BOX, a.isFirstGift, a.openChest, mCurTimeDown))
                    } else if (LoginUtils.date > a.endTimeMills.toLong() && LoginUtils.date < a.offlineTimeMills!!.toLong() && mSpinNum > 0) {
                        boxList.add(TreasureChest(mSpinNum, ChallengeConstant.SPECIAL_BOX, a.isFirstGift, a.openChest, 0L))
                    }
                }
            }
        }

        // Newbie chests are counted into the diamond tile, which is always present: when both
        // counts are zero it shows a zero tile, and isShow marks that newbie chests are included.
        var treasureChestNum = 0
        if (queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.NEWBIE_BOX) == 0
                && queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.DIAMOND_BOX) == 0) {
            boxList.add(TreasureChest(0, ChallengeConstant.DIAMOND_BOX, false, false,0L))
        } else {
            treasureChestNum += queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.NEWBIE_BOX)
            treasureChestNum += queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.DIAMOND_BOX)
            val isShow = queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.NEWBIE_BOX) != 0
            boxList.add(TreasureChest(treasureChestNum, ChallengeConstant.DIAMOND_BOX, isShow, false,0L))
        }
        if (queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.GOLD_BOX) != 0) {
            treasureChestNum += queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.GOLD_BOX)
            boxList.add(TreasureChest(queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.GOLD_BOX), ChallengeConstant.GOLD_BOX, false, false,0L))
        }

        if (queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.SILVER_BOX) != 0) {
            treasureChestNum += queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.SILVER_BOX)
            boxList.add(TreasureChest(queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.SILVER_BOX), ChallengeConstant.SILVER_BOX, false, false,0L))
        }
        if (queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.COPPER_BOX) != 0) {
            treasureChestNum += queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.COPPER_BOX)
            boxList.add(TreasureChest(queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.COPPER_BOX), ChallengeConstant.COPPER_BOX, false, false,0L))
        }

        // The total of all chest counts is published globally, and CheckChestBoxTipsEvent lets
        // listeners update their chest badge.
        LoginUtils.treasureChestNum = treasureChestNum
        Bus.send(CheckChestBoxTipsEvent())
        // Pads the tiles to fill whole pages of four with placeholder tiles. For example, 5 tiles
        // get 3 placeholders, giving two pages.
        val num = 4 - boxList.size % 4
        for (nu in 0 until num) {
            boxList.add(TreasureChest(0, ChallengeConstant.SEIZE_BOX, false, false,0L))
        }
        splitList.addAll(JayCommonUtil.splitList(boxList, 4) as MutableList<MutableList<TreasureChest>>)
    }

    /**
     * Clears any pending store ticks first, so repeated refreshes run a single tick chain instead
     * of several.
     */
    private fun senHandler() {
        mHandler.removeMessages(TYPE_REFRESH)
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(TYPE_REFRESH, REFRESH_COUNT_DOWN_TIME)
    }

    /**
     * Restarts both timer chains from scratch after each ViewPager rebuild; the handler checks
     * whether each timer is running.
     */
    private fun sendGameTimeHandler() {
        mWheelTimeHandler.removeMessages(TYPE_WHEEL_REFRESH)
        mWheelTimeHandler.removeMessages(TYPE_FREE_GIFT_REFRESH)
        mWheelTimeHandler.removeCallbacksAndMessages(null)
        mWheelTimeHandler.sendEmptyMessageDelayed(TYPE_WHEEL_REFRESH, REFRESH_COUNT_DOWN_TIME)
        mWheelTimeHandler.sendEmptyMessageDelayed(TYPE_FREE_GIFT_REFRESH, REFRESH_COUNT_DOWN_TIME)
    }

    /**
     * Fills the chest pager and marquee, then shows the coin store only when it is unlocked and
     * the server sent items.
     */
    private fun setRvHeaderView(bean: RewardListBean) {
        setTreasureChestData(bean)
        setTreasureChestNotice(bean)
        if (LoginUtils.isGoldCoinShoppingMall && !bean.store.isNullOrEmpty()) {
            mStoreTipsTextLayout.setVisible(true)
            mCoinStoreRecyclerView.setVisible(true)
            mCoinsDataList.clear()
            mCoinsDataList.addAll(bean.store)
            for (store in mCoinsDataList) {
                if (!store.tag.isNullOrEmpty() && store.tag == "limited-time") {
                    // dif is milliseconds until the sale ends, relative to LoginUtils.date, and it
                    // is decremented by the store handler.
                    store.dif = store.saleEndTime - LoginUtils.date
                }
            }
            mCoinStoreAdapter.setNewData(mCoinsDataList)
            senHandler()
        } else {
            mStoreTipsTextLayout.setVisible(false)
            mCoinStoreRecyclerView.setVisible(false)
        }
        // Posted so the header has been measured. The offset is height − 94dp + 23dp, that is
        // height − 71dp; when the height is still zero it falls back to 400dp.
        mHeaderLayout.post {
            top = if (mHeaderLayout?.height != null && mHeaderLayout?.height != 0) {
                mHeaderLayout.height - SizeUtils.dp2px(requireActivity(), 94F) + SizeUtils.dp2px(requireActivity(), 23F)
            } else {
                SizeUtils.dp2px(requireActivity(), 400F)
            }
        }
    }

    /**
     * getAssemblyData must fill splitList before the pager adapter is built from it.
     */
    private fun setTreasureChestData(bean: RewardListBean) {
        getAssemblyData(bean)
        setNewViewPager()
    }


    /**
     * Builds a new marquee factory on each refresh and restarts flipping with a random interval
     * from RandomUtils.
     */
    private fun setTreasureChestNotice(bean: RewardListBean) {
        val marqueeFactory: MarqueeFactory<AppCompatTextView, String> = TreasureBoxMomentsMF(requireActivity())
        marqueeFactory.setData(bean.announcement)
        mTreasureChestNotice?.apply {
            setMarqueeFactory(marqueeFactory)
            flipInterval = RandomUtils.millisecondRandomRanges(2, 10)
            startFlipping()
        }
    }

    /**
     * Replaces the whole ViewPager on each refresh. The negative page margin together with
     * clipChildren=false lets neighbouring pages show at the edges.
     */
    private fun setNewViewPager() {
        mBoxViewPagerContainer.removeAllViews()
        val mViewPager = ViewPager(requireActivity())
        mViewPager.clipChildren = false
        mViewPager.pageMargin = -SizeUtils.dp2px(requireActivity(), 18F)
        mTreasureBoxHeadAdapter = TreasureBoxHeadAdapter(requireActivity(), splitList)
        mTreasureBoxHeadAdapter?.setClickIndexListener(this)
        mViewPager.adapter = mTreasureBoxHeadAdapter
        mBoxViewPagerContainer.addView(mViewPager)
        sendGameTimeHandler()
    }

    /**
     * Reads the count for a chest type; first() throws NoSuchElementException if the server list
     * lacks that type, so every queried type must be present.
     */
    private fun queryNumberOfTreasureChest(list: List<TreasureChest>, type: String) = list.first { it.type == type }.num

    /**
     * Decrements the global chest count locally after an open, without waiting for a refetch.
     */
    private fun refreshNumberOfChest() {
        LoginUtils.treasureChestNum -= 1
        Bus.send(CheckChestBoxTipsEvent())
    }

    /**
     * Passes true, which comes back as isContinuousOpen and sends the result as a
     * ContinuousOpeningEvent instead of opening a new dialog.
     */
    override fun openChest(type: String) {
        if (isAsking) {
            return
        }
        isAsking = true
        mPresenter.rewardTreasureChestOpen(type, true)
    }

    private fun showGuide(top: Int) {
        finishPreRewardGuide(top)
    }

    /**
     * Saves the flag first, so the guide card shows only once. The tap image's background must be
     * an AnimationDrawable, or the cast throws.
     */
    private fun finishPreRewardGuide(top: Int) {
        LoginUtils.finishPreRewardGuide = true
        setGuidePositionLayout(mChestGuideCardImage, true, top)
        mChestGuideCardImage.setVisible(true)
        mChestGuideCardTapImage.setVisible(true)
        (mChestGuideCardTapImage.background as (AnimationDrawable)).start()
    }

    /**
     * Places the money guide at the horizontal offset in ElvaRixConstant.mDMoneyLeft and tells
     * other screens to show their dollar tip.
     */
    private fun finishRewardGuide() {
        setGuidePositionLayout(mChestGuideMoneyLayout, false, ElvaRixConstant.mDMoneyLeft)
        mChestGuideMoneyLayout.setVisible(true)
        Bus.send(TipsForUSDollarsEvent(true))
    }

    private fun removeGuideMoney() {
        mChestGuideMoneyLayout.setVisible(false)
        Bus.send(TipsForUSDollarsEvent(false))
    }

    private fun removeExchangeChest() {
        mChestGuideCardImage.setVisible(false)
        mChestGuideCardTapImage.setVisible(false)
    }

    /**
     * Replaces the view's layout params entirely with wrap-content params that carry a single
     * margin: top when boo is true, left when false.
     */
    private fun setGuidePositionLayout(mView: View, boo: Boolean, top: Int) {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        if (boo) { //卡片
            layoutParams.topMargin = top
        } else { //美元
            layoutParams.leftMargin = top
        }
        mView.layoutParams = layoutParams
    }

    /**
     * The invite dialog's confirm step; the helper's avatar and nickname pass through to the help
     * dialog shown in onActivitySpinHelpResult.
     */
    override fun goOpenActivitySpinH5(bean: SpinInviteCheckBean, userId: Int, avatar: String, nickname: String) {
        mPresenter.activitySpinHelp(userId, avatar, nickname)
    }

    override fun onActivitySpinInviteCheckResult(bean: SpinInviteCheckBean, targetUserId: Int) {
        if (bean.restricted) {
            ChallengeDialogShowUtils.showActivitySpinNoOpenDialog(requireActivity(), bean)
        } else {
            ChallengeDialogShowUtils.showActivitySpinOpenDialog(requireActivity(), bean, targetUserId, this)
        }
        // The clipboard is cleared so the same invite is not checked again on the next resume or
        // visibility change.
        ClipboardHelper.getInstance(context).clearClip()
    }

    override fun onActivitySpinHelpResult(bean: ActivitySpinHelpBean, avatar: String, nickname: String) {
        ChallengeDialogShowUtils.showActivitySpinHelpDialog(requireActivity(), bean, avatar, nickname, this)
    }

    /**
     * Shows the spin dialog for the gift and claims it with false; that result then only refreshes
     * the list.
     */
    override fun activitySpinHelpGoFirstClick(gift: GiftBean) {
        ChallengeDialogShowUtils.showActivitySpinDialogViewDialog(requireActivity(), gift, this)
        mPresenter.activitySpinReceiveGift(false)
    }

    override fun activitySpinHelpClick() {
        goSpecialSpinH5()
    }

    override fun activitySpinClick() {
        goSpecialSpinH5()
    }

    /**
     * isOpen echoes the flag sent to activitySpinReceiveGift: true, from the first-gift spin tile,
     * opens the spin dialog, and false refetches.
     */
    override fun onActivitySpinReceiveGiftResult(bean: ReceiveGiftBean, isOpen: Boolean) {
        if (isOpen) {
            ChallengeDialogShowUtils.showActivitySpinDialogViewDialog(requireActivity(), bean.gift, this)
        } else {
            getNetRewardList(false)
        }
    }

    /**
     * Opens the team-join web page in the app after clearing any guide overlays.
     */
    override fun stateInviteClick() {
        removeAllGuide()
        NewVersionStatisticsUtils.rewards_redeem_invite()
        SensorUtils.addElementClickEvent("free_box", "reward")
        AppJumpUtils.internalJumpWeb(requireActivity(), ElvaRixConstant.JOIN_CLAPTEAM)
    }

    /**
     * The analytics event depends on whether the chest is a newbie one. The guard sits after the
     * tracking, so a repeated tap is still logged but sends no second request.
     */
    override fun stateOpenClick(type: String) {
        if (type == ChallengeConstant.NEWBIE_BOX) {
            NewVersionStatisticsUtils.rewards_free_click()
        } else {
            NewVersionStatisticsUtils.rewards_chest_open()
        }
        SensorUtils.addElementClickEvent("no_free_box", "reward", prizeType = type)
        removeAllGuide()
        if (isAsking) {
            return
        }
        isAsking = true
        mPresenter.rewardTreasureChestOpen(type, false)
    }

    private fun removeAllGuide() {
        removeGuideMoney()
        removeExchangeChest()
    }

    override fun turnFreeGiftClick() {
        SensorUtils.addElementClickEvent("free_gift", "reward")
        goSpecialFreeGiftH5()
    }

    /**
     * A first gift must be claimed through the presenter before the spin page is opened from the
     * dialog.
     */
    override fun turnOnRunnerClick(isFirstGift: Boolean) {
        NewVersionStatisticsUtils.rewards_spin_click()
        SensorUtils.addElementClickEvent("special_spin", "reward")
        if (isFirstGift) {
            mPresenter.activitySpinReceiveGift(true)
        } else {
            goSpecialSpinH5()
        }
    }

    /**
     * The loading indicator shown here is hidden by the callback registered in initView.
     */
    private fun goIntegralWallPage() {
        showLoading()
        NewVersionStatisticsUtils.tapjoy_task_click()
        SensorUtils.addElementClickEvent("banner", "reward", prizeType = "integral_wall")
        IntegralWallUtils.showIntegralWall()
    }

    /**
     * Prefers the newbie-period activity list. first() throws if the chosen list has no "Spin"
     * entry, and with both lists empty nothing opens.
     */
    private fun goSpecialSpinH5() {
        val activityData: ActivityData
        if (!newActivityDataList.isNullOrEmpty()) {
            activityData = newActivityDataList.first { it.name == "Spin" }
        } else if (!activityDataList.isNullOrEmpty()) {
            activityData = activityDataList.first { it.name == "Spin" }
        } else {
            return
        }
        val intent = StartActivityUtils.createIntent<GameSpecialSpinActivity>(requireActivity(), *arrayOf())
                .putExtra(JumpFieldConstant.WEB_JS_URL, JumpFieldConstant.SPCHEST_SPIN_URL)
                .putExtra(JumpFieldConstant.WEB_JS_CONTENT, activityData)
                .putExtra(JumpFieldConstant.WEB_JS_SINGLE_GAME_KEY, activityData.name)
        startActivity(intent)
    }

    /**
     * Opens the free-gift page only in the non-newbie case, where activityDataList was filled.
     */
    private fun goSpecialFreeGiftH5() {
        if (!activityDataList.isNullOrEmpty()) {
            val intent = StartActivityUtils.createIntent<GameSingleWebActivity>(requireActivity(), *arrayOf())
                    .putExtra(JumpFieldConstant.WEB_JS_URL, JumpFieldConstant.FREE_GIFT_URL)
                    .putExtra(JumpFieldConstant.WEB_JS_SINGLE_GAME_KEY, "FreeGift")
            startActivity(intent)
        }
    }

    /**
     * isAsking is cleared first, so a failure in the dialog does not block later opens; exceptions
     * in showing the result are caught and dropped. The count passed to the dialog comes from the
     * last fetched list, before this open.
     */
    override fun onRewardTreasureChestResult(bean: RewardTreasureChestBean, type: String, isContinuousOpen: Boolean) {
        isAsking = false
        try {
            if (isContinuousOpen) {
                Bus.send(ContinuousOpeningEvent(bean))
            } else {
                ChallengeDialogShowUtils.showOpenTreasureChestRewardDialog(requireActivity(), bean, mLotteryTicketList, type, queryNumberOfTreasureChest(mRewardListBean.treasureChest, type), this)
            }
        } catch (e: Exception) {
        }

        if (!LoginUtils.finishPreRewardGuide && type == ChallengeConstant.NEWBIE_BOX) {
            showGuide(top)
        }
        // Refetches only once the ticket grid has loaded, so an open before the first result does
        // not start a second fetch.
        if (mAdapter.data.isNotEmpty()) {
            getNetRewardList(false)
        }
        refreshNumberOfChest()
    }

    override fun onRewardTreasureChestError() {
        isAsking = false
    }

    override fun onLoadMore() {
    }

    /**
     * Pull-to-refresh refetches without switching to the loading state.
     */
    override fun onRefreshing() {
        getNetRewardList(false)
    }

    /**
     * Each resume pulls integral-wall coins, re-checks clipboard invites, may refresh the list,
     * may show the money guide and consumes the pending game refresh flag.
     */
    override fun onResume() {
        super.onResume()
        refreshGoldCoinList()
        getActivityChestGetContent()
        getNullDataCompensation()
        showChestGuide()
        cCGameRefresh()
    }

    /**
     * One-shot: the flag is reset before the user-info request, so the refresh happens once for
     * each time it is set.
     */
    private fun cCGameRefresh() {
        if (LoginUtils.mCCGameRefresh) {
            LoginUtils.mCCGameRefresh = false
            mPresenter.getUserSelfInfo(LoginUtils.getUserid(), LoginUtils.token)
        }
    }

    override fun onUserSelfInfo(user: Principal) {
        GameUtils.sendRefreshMoney(user)
    }

    /**
     * Shown at most once per process through ChallengeConstant.showFinishReward, and only for
     * currency type 2 with a cent balance of at least 25 and a non-zero guide offset.
     */
    private fun showChestGuide() {
        if (!ChallengeConstant.showFinishReward) {
            if (LoginUtils.getCurrentyType() == 2 && LoginUtils.centBalance >= 25 && ElvaRixConstant.mDMoneyLeft != 0) {
                ChallengeConstant.showFinishReward = true
                finishRewardGuide()
            }
        }
    }

    private fun refreshGoldCoinList() {
        mPresenter.bountyExchangeClapCoins()
    }

    override fun onBountyExchangeCoinsResult(bean: IntegralWallCoinsBean) {
        bean.coins
        if (bean.coins != 0) {
            refreshLocal(bean.coins)
        }
    }

    /**
     * Posts to the UI thread because this can be called from a presenter callback; the Bus event
     * raises the coin balance shown elsewhere.
     */
    private fun refreshLocal(coins: Int) {
        requireActivity().runOnUiThread {
            Bus.send(RefreshMoneyTextEvent(true, coins, false, 0))
            ToastUtils.showIntegralWallToast(requireActivity(), coins)
        }

    }

    /**
     * Without a game token it logs in first, unless ChallengeConstant.isHaveGameTokenLogin is set,
     * in which case nothing happens; onGameUserLoginResult then continues with gameByKey.
     */
    override fun clickGoGame(lotteryId: String, ticketCount: Int, ticketPrice: Int) {
        if (LoginUtils.mCCGameToken.isEmpty()) {
            if (!ChallengeConstant.isHaveGameTokenLogin) {
                mPresenter.gameUserLogin(LoginUtils.getUserid().toString(), LoginUtils.token, "REWARD", lotteryId, ticketCount, ticketPrice)
            }
        } else {
            mPresenter.gameByKey("REWARD", lotteryId, ticketCount, ticketPrice)
        }
    }

    override fun onGameByKeyResult(bean: LuckTimeListBean, lotteryId: String, ticketCount: Int, ticketPrice: Int) {
        val intent = StartActivityUtils.createIntent<GameChestBoxActivity>(requireActivity(), *arrayOf())
                .putExtra(JumpFieldConstant.WEB_JS_CONTENT, bean)
                .putExtra(JumpFieldConstant.WEB_GAME_LOTTERY_ID, lotteryId)
                .putExtra(JumpFieldConstant.WEB_GAME_TICKET_COUNT, ticketCount)
                .putExtra(JumpFieldConstant.WEB_GAME_TICKET_PRICE, ticketPrice)
        startActivity(intent)
    }

    /**
     * An itemId of -1 selects the presenter overload that sends no item id.
     */
    override fun confirm(itemType: String, itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int, position: Int) {
        if (itemId == -1) {
            mPresenter.storePayout(itemType, itemQuantity, costType, costQuantity, productId, position)
        } else {
            mPresenter.storePayout(itemType, itemQuantity, itemId, costType, costQuantity, productId, position)
        }
    }

    /**
     * position indexes the store adapter as it was when the dialog opened. A special-discount item
     * is replaced by its next product, or removed with a refetch; other items lose one unit of
     * stock and are removed, with a refetch, when it reaches zero. For example, stock 1 becomes 0
     * and the item is removed; stock 3 becomes 2 and only that cell redraws.
     */
    override fun onGameStorePayoutResult(bean: GameExChangeStoreSuccessBean, position: Int) {
        CommonDialogUtils.showExchangeSucceededDialogView(requireActivity())
        refreshLocalMoney(bean)
        if ((mCoinStoreAdapter.data[position] as GameClapCoinStore).tag == "special-discount" && bean.nextProduct != null) {
            mCoinStoreAdapter.remove(position)
            mCoinStoreAdapter.addData(position, bean.nextProduct)
            mCoinStoreAdapter.notifyDataSetChanged()
        } else if ((mCoinStoreAdapter.data[position] as GameClapCoinStore).tag == "special-discount") {
            mCoinStoreAdapter.remove(position)
            mCoinStoreAdapter.notifyDataSetChanged()
            getNetRewardList(false)
        } else {
            if ((mCoinStoreAdapter.data[position] as GameClapCoinStore).stock != 0) {
                (mCoinStoreAdapter.data[position] as GameClapCoinStore).stock = (mCoinStoreAdapter.data[position] as GameClapCoinStore).stock - 1
                if ((mCoinStoreAdapter.data[position] as GameClapCoinStore).stock == 0) {
                    mCoinStoreAdapter.remove(position)
                    mCoinStoreAdapter.notifyDataSetChanged()
                    getNetRewardList(false)
                } else {
                    mCoinStoreAdapter.notifyItemChanged(position)
                }
            }
        }
    }


    /**
     * The cost goes out as a negative delta and the bought item as a positive one. Coin changes
     * fill the first two event arguments and cent changes the last two; chest purchases raise the
     * global chest count and refetch once the grid has loaded.
     */
    private fun refreshLocalMoney(bean: GameExChangeStoreSuccessBean) {
        when (bean.order.costType) {
            "coin" -> {
                Bus.send(RefreshMoneyTextEvent(true, -bean.order.costQuantity, false, 0))
            }
            "cent" -> {
                Bus.send(RefreshMoneyTextEvent(false, 0, true, -bean.order.costQuantity))
            }
            else -> {
            }
        }
        when (bean.order.itemType) {
            "coin" -> {
                Bus.send(RefreshMoneyTextEvent(true, bean.order.itemQuantity, false, 0))
            }
            "cent" -> {
                Bus.send(RefreshMoneyTextEvent(false, 0, true, bean.order.itemQuantity))
            }
            "diamond_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()
                LoginUtils.treasureChestNum += bean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
                if (mAdapter.data.isNotEmpty()) {
                    getNetRewardList(false)
                }
            }
            "gold_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()
                LoginUtils.treasureChestNum += bean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
                if (mAdapter.data.isNotEmpty()) {
                    getNetRewardList(false)
                }
            }
            "silver_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()
                LoginUtils.treasureChestNum += bean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
                if (mAdapter.data.isNotEmpty()) {
                    getNetRewardList(false)
                }
            }
            "copper_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()
                LoginUtils.treasureChestNum += bean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
                if (mAdapter.data.isNotEmpty()) {
                    getNetRewardList(false)
                }
            }
            "newbie_treasure_chest" -> {
                NewVersionStatisticsUtils.general_chest_buy()
                LoginUtils.treasureChestNum += bean.order.itemQuantity
                Bus.send(CheckChestBoxTipsEvent())
                if (mAdapter.data.isNotEmpty()) {
                    getNetRewardList(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only the info area opens the ticket's detail dialog; analytics records the first prize-pool
     * name, or an empty string when the pool is empty.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as LotteryTicket
        when (view.id) {
            R.id.mFragmentInfoLayout -> {
                SensorUtils.addElementClickEvent("raffle", "reward", prizeType = if (data.prizePool.isNullOrEmpty()) "" else data.prizePool.first().name)
                removeAllGuide()
                ChallengeDialogShowUtils.showCommodityDetailsDialogView(requireActivity(), data, this)
            }
            else -> {
            }
        }
    }

    /**
     * The money guide is hidden when the fragment pauses and shown again only through
     * showChestGuide.
     */
    override fun onPause() {
        super.onPause()
        removeGuideMoney()
    }

    /**
     * Shows the novice chest tips when LoginUtils.isChallengeDialogShow is set and currency type 2
     * is active.
     */
    private fun showChestNoviceTips() {
        if (LoginUtils.isChallengeDialogShow) {
            if (LoginUtils.getCurrentyType() == 2) {
                ChallengeDialogShowUtils.showChestNoviceTipsPageView(requireActivity())
            }
        }
    }

    /**
     * The state-view retry buttons are found inside each state's layout; any scroll of the page
     * hides the guide overlays.
     */
    override fun setListener() {
        mAdapter.setOnItemChildClickListener(this)
        mGoExchangeActivity.setOnClickListener(this)
        mGameIntegralWallImage.setOnClickListener(this)
        mTreasureBoxRefresh.addEasyEvent(this)
        mTreasureBoxStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
                ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
                ?.setOnClickListener(this)
        mTreasureBoxStateView.getView(CcMultiStateView.ViewState.ERROR)
                ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
                ?.setOnClickListener(this)
        mTreasureBoxStateView.getView(CcMultiStateView.ViewState.EMPTY)
                ?.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)
                ?.setOnClickListener(this)
        mNestedScrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            removeAllGuide()
        }
        mCoinStoreAdapter.setOnItemChildClickListener { adapter, view, i ->
            val data = adapter.data[i] as GameClapCoinStore
            when (view.id) {
                R.id.mGameCoinStoreClickLayout -> {
                    SensorUtils.addElementClickEvent("exchange", "reward", prizeType = data.name)
                    // A discount price of zero means no discount. For example, price 500 with
                    // discount 0 costs 500, and with discount 300 it costs 300.
                    val price: Int = if (data.discountPrice == 0) data.price else data.discountPrice
                    // The local coin balance decides between the exchange dialog, which leads to
                    // confirm, and the not-enough-coins dialog.
                    if (LoginUtils.coinBalance >= price) {
                        SensorUtils.addElementClickEvent("exchange_pop_confirm", "reward", prizeType = data.name)
                        ChallengeDialogShowUtils.showGameStoreExchangDialog(requireActivity(), GameStoreExchangDialogView.TYPE_COINS, data.itemType, data.itemQuantity, data.itemId, data.costType, price, data.id, data.name ?: "", i, this)
                    } else {
                        SensorUtils.addElementClickEvent("exchange_pop_gotit", "reward", prizeType = data.name)
                        CommonDialogUtils.showLackGoldCoinsDialogView(requireActivity())
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * One-way unlock: once the cent balance reaches 100 the persisted flag turns on and the store
     * views appear, and the next list result fills them.
     */
    private fun isOpenGoldCoinShoppingMall() {
        if (!LoginUtils.isGoldCoinShoppingMall && LoginUtils.centBalance >= 100) {
            LoginUtils.isGoldCoinShoppingMall = true
            mStoreTipsTextLayout.setVisible(true)
            mCoinStoreRecyclerView.setVisible(true)
        }
    }

}
