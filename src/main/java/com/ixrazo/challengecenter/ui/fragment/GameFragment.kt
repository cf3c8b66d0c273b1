/*
 * Hosts three game pages in a ViewPager under a toolbar that shows static chips, active chips and
 * a dollar balance. On init the toolbar is drawn from the balances cached in LoginUtils. Then
 * either the pages are built at once or, without a game token, a game login runs first and the
 * pages are built in its result. Building the pages requests game assets, whose result writes the
 * cached balances and redraws them. Tab clicks keep the indicator, tab backgrounds, toolbar style
 * and ViewPager index in step, and the CLICK_* constants serve as both tab ids and page indexes.
 */
package com.ixrazo.challengecenter.ui.fragment

import android.graphics.Color
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.filterChipNum
import com.ixrazo.baselibrary.ext.filterUnit
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameBehaviorBean
import com.ixrazo.challengecenter.data.protocol.GameUserInfoBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.injection.component.DaggerGameComponent
import com.ixrazo.challengecenter.injection.module.GameModule
import com.ixrazo.challengecenter.presenter.GamePresenter
import com.ixrazo.challengecenter.presenter.view.GameView
import com.ixrazo.challengecenter.ui.activity.GameExchangeActivity
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import com.ixrazo.challengecenter.ui.adapter.GameAdapter
import com.ixrazo.challengecenter.utils.ChallengeDialogShowUtils
import com.ixrazo.challengecenter.utils.GameUtils
import com.ixrazo.challengecenter.widgets.dialog.Super7GuideDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.LeaveGameModel
import com.ixrazo.provider.event.RefreshGameMoneyEvent
import com.ixrazo.provider.event.ScratchCardReduceEvent
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.challenge_game_fragment_layout.*

class GameFragment: BaseMvpFragment<GamePresenter>(), GameView, View.OnClickListener, Super7GuideDialogView.Super7GuideNextListener{

    // Assigned only in setGameFragment, so these are unset until the game token exists; the list
    // order fixes which page sits at each CLICK_* index.
    private lateinit var mFragments: List<BaseFragment>
    private lateinit var mGameAdapter: GameAdapter

    override fun getLayoutId() = R.layout.challenge_game_fragment_layout

    // Runs each time the fragment becomes visible; getUserNoviceCheck does nothing until a game
    // token has been saved.
    override fun onUserVisible() {
        super.onUserVisible()
        getUserNoviceCheck()
    }

    override fun initView() {
        // activity!! throws if the fragment is not attached when initView runs.
        StatusBarUtil.setOnlyPadding(activity!!, mToolbarHeadLayout)
        registerBus()
        // Zero increments with no animation just redraw the cached LoginUtils balances, so the
        // toolbar shows values before any request returns.
        setMoneyAnimation(false, 0, false, 0, false, 0)
        // The bus is registered before this, so events sent while login or asset requests are in
        // flight are handled.
        determineWhetherLoad()
    }

    override fun injectComponent() {
        DaggerGameComponent
            .builder()
            .activityComponent(activityComponent)
            .gameModule(GameModule())
            .build()
            .inject(this)
        // The presenter reports through mView, so this must be set before any presenter call.
        mPresenter.mView = this
    }

    // mGameBoxLayout is left out here; onGameAssetsResult adds its listener only when unused boxes
    // remain.
    override fun setListener() {
        mBrainAirLayout.setOnClickListener(this)
        mAquariumLayout.setOnClickListener(this)
        mLuckyTimeLayout.setOnClickListener(this)
        mRedeemLayout.setOnClickListener(this)
        mStaticChipLayout.setOnClickListener(this)
        mActiveChipLayout.setOnClickListener(this)
        mDMoneyLayout.setOnClickListener(this)
    }

    /**
     * 判断是否加载
     */
    private fun determineWhetherLoad() {
        // An empty game token means no game session yet: login first and build the pages in
        // onGameUserLoginResult, otherwise build them now.
        if (LoginUtils.MCCGameToken.isEmpty()) {
            mPresenter.gameUserLogin(LoginUtils.userid.toString(), LoginUtils.token)
        } else {
            setGameFragment()
        }
    }

    /**
     * 获取网络请求
     */
    private fun getNetworkRequest() {
        // false selects the non-refresh branch of onGameAssetsResult, which stores the server
        // balances without animating.
        mPresenter.gameAssets(false)
    }

    /**
     * 获取新手检测
     */
    private fun getUserNoviceCheck() {
        // Skipped before game login because the request needs the game token.
        if (LoginUtils.MCCGameToken.isNotEmpty()) {
            mPresenter.userNoviceCheck()
        }
    }

    /**
     * 注册事件总线
     */
    private fun registerBus() {
        // Both subscriptions are registered in the bus under this fragment.
        Bus.observe<LeaveGameModel>()
            .subscribe {
                when (it.type) {
                    // Brain air events are ignored; aquarium events report a leave with the track
                    // id saved by onGameBehaviorIdResult; lucky time events report an enter with
                    // the event's key.
                    CLICK_BRAINAIR -> {}
                    CLICK_AQUARIUM -> mPresenter.trackGameLeaveGame(LoginUtils.MCCGameToken, ChallengeConstant.mCCGameTrackId)
                    CLICK_LUCKYTIME -> mPresenter.trackGameEnterGame(LoginUtils.MCCGameToken, it.key)
                }
            }
            .registerInBus(this)

        Bus.observe<RefreshGameMoneyEvent>()
            .subscribe {
                // Redraws from LoginUtils with zero increments, so it shows whatever balances were
                // last stored there.
                setMoneyAnimation(false, 0, false, 0, false, 0)
            }
            .registerInBus(this)
    }

    /**
     * 设置点击指示器
     */
    private fun setClickIndicator(type: Int) {
        // Leaves exactly one indicator visible for a known type; any other value changes nothing.
        when (type) {
            CLICK_BRAINAIR -> {
                mBrainAirIndicatorImage.setVisible(true)
                mAquariumIndicatorImage.setVisible(false)
                mLuckyTimeIndicatorImage.setVisible(false)
            }
            CLICK_AQUARIUM -> {
                mBrainAirIndicatorImage.setVisible(false)
                mAquariumIndicatorImage.setVisible(true)
                mLuckyTimeIndicatorImage.setVisible(false)
            }
            CLICK_LUCKYTIME -> {
                mBrainAirIndicatorImage.setVisible(false)
                mAquariumIndicatorImage.setVisible(false)
                mLuckyTimeIndicatorImage.setVisible(true)
            }
        }
    }

    /**
     * 设置点击布局类型
     */
    private fun setClickLayoutShape(type: Int) {
        // The selected tab gets the 1a background and the others the 33 one, with rounded ends
        // kept on the outer tabs; only lucky time switches the toolbar to the light style.
        when (type) {
            CLICK_BRAINAIR -> {
                mBrainAirLayout.setBackgroundResource(R.drawable.common_color_1a000000_radius_bl15_tl15_shape)
                mAquariumLayout.setBackgroundResource(R.drawable.common_color_33000000_shape)
                mLuckyTimeLayout.setBackgroundResource(R.drawable.common_color_33000000_radius_br15_tr15_shape)
                setToolBarStyle(true)
            }
            CLICK_AQUARIUM -> {
                mBrainAirLayout.setBackgroundResource(R.drawable.common_color_33000000_radius_bl15_tl15_shape)
                mAquariumLayout.setBackgroundResource(R.drawable.common_color_1a000000_shape)
                mLuckyTimeLayout.setBackgroundResource(R.drawable.common_color_33000000_radius_br15_tr15_shape)
                setToolBarStyle(true)
            }
            CLICK_LUCKYTIME -> {
                mBrainAirLayout.setBackgroundResource(R.drawable.common_color_33000000_radius_bl15_tl15_shape)
                mAquariumLayout.setBackgroundResource(R.drawable.common_color_33000000_shape)
                mLuckyTimeLayout.setBackgroundResource(R.drawable.common_color_1a000000_radius_br15_tr15_shape)
                setToolBarStyle(false)
            }
        }
    }

    /**
     * 游戏界面Fragment
     */
    private fun setGameFragment() {
        // New page fragments are created on every call, and the adapter is replaced, so calling
        // this twice discards the earlier pages.
        mFragments = mutableListOf(BrainAirFragment(), AquariumFragment(), LuckTimeFragment())
        mGameAdapter = GameAdapter(childFragmentManager, mFragments)
        mGameViewPager.adapter = mGameAdapter
        // Tab visuals are set before the page so the first screen matches the brain air page.
        setTagImageState(CLICK_BRAINAIR)
        mGameViewPager.currentItem = CLICK_BRAINAIR
        // Asset loading starts only once the pages exist, because the game token is needed first.
        getNetworkRequest()
    }

    /**
     * 给投今钱数加上指定动画
     */
    private fun setMoneyAnimation(
        isStaticChip: Boolean, increaseStaticChip: Int,
        isActiveChip: Boolean, increaseActiveChip: Int,
        isDMoney: Boolean, increaseDMoney: Int
    ) {
        // Each increment is added to the cached value; the new values are displayed and then
        // written back, so zero increments only redraw. Example: static_chip 1000 with increase
        // 250 animates from filterChipNum(1000) to filterChipNum(1250) over 1500 ms and leaves
        // static_chip at 1250.
        val newCentBalance = LoginUtils.centBalance + increaseDMoney
        val newStaticChip = LoginUtils.static_chip + increaseStaticChip
        val newActiveChip = LoginUtils.active_chip + increaseActiveChip

        if (isStaticChip) {
            // Duration is set before setNumberString so the count runs from the old cached value
            // to the new one.
            mStaticChipText.setDuration(1500)
            mStaticChipText.setNumberString(
                filterChipNum(LoginUtils.static_chip),
                filterChipNum(newStaticChip)
            )
            mStaticChipUnitText.text = filterUnit(newStaticChip)
        } else {
            // Without animation the value is set directly, comma-formatted, and the unit text
            // comes from the new total.
            mStaticChipText.text = addComma(filterChipNum(newStaticChip).toDouble())
            mStaticChipUnitText.text = filterUnit(newStaticChip)
        }

        if (isActiveChip) {
            mActiveChipText.setDuration(1500)
            mActiveChipText.setNumberString(
                filterChipNum(LoginUtils.active_chip),
                filterChipNum(newActiveChip)
            )
            mActiveChipUnitText.text = filterUnit(newActiveChip)
        } else {
            mActiveChipText.text = addComma(filterChipNum(newActiveChip).toDouble())
            mActiveChipUnitText.text = filterUnit(newActiveChip)
        }

        if (isDMoney) {
            mDMoneyText.setDuration(1500)
            // Dollars are held in cents and shown with two decimals for both ends of the
            // animation.
            mDMoneyText.setNumberString(
                MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance),
                MoneyFormatUtils.getTwoDecimalDollarsByCents(newCentBalance)
            )
        } else {
            mDMoneyText.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(newCentBalance)
        }

        // Written back last because the animation start values above read the old cached balances.
        LoginUtils.centBalance = newCentBalance
        LoginUtils.static_chip = newStaticChip
        LoginUtils.active_chip = newActiveChip
    }

    /**
     * 设置标签图片状态
     */
    private fun setTagImageState(type: Int) {
        // Indicator and backgrounds are changed together so the tab row never shows two
        // selections.
        setClickIndicator(type)
        setClickLayoutShape(type)
    }

    /**
     * 设置工具栏的样式
     */
    private fun setToolBarStyle(isBlack: Boolean) {
        // true gives dark translucent pills with white text; false gives light grey pills with
        // dark text and the white icon variants; only the static chip has an add icon.
        if (isBlack) {
            mStaticChipTextLayout.setBackgroundResource(R.drawable.common_color_99000000_stroke_cc303030_width_2_radius_12_shape)
            mStaticChipText.setTextColor(Color.parseColor("#FFFFFF"))
            mStaticChipUnitText.setTextColor(Color.parseColor("#FFFFFF"))
            mStaticChipIconLogo.setImageResource(R.mipmap.ic_game_static_chip_logo)
            mStaticChipAddLogo.setImageResource(R.mipmap.ic_game_static_chip_add_logo)

            mActiveChipTextLayout.setBackgroundResource(R.drawable.common_color_99000000_stroke_cc303030_width_2_radius_12_shape)
            mActiveChipText.setTextColor(Color.parseColor("#FFFFFF"))
            mActiveChipUnitText.setTextColor(Color.parseColor("#FFFFFF"))
            mActiveChipIconLogo.setImageResource(R.mipmap.ic_game_active_chip_logo)

            mDMoneyTextLayout.setBackgroundResource(R.drawable.common_color_99000000_stroke_cc303030_width_2_radius_12_shape)
            mDMoneyText.setTextColor(Color.parseColor("#FFFFFF"))
            mDMoneyTextUnit.setTextColor(Color.parseColor("#FFFFFF"))
            mDmoneyIcon.setImageResource(R.mipmap.ic_game_d_money_logo)
        } else {
            mStaticChipTextLayout.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_12_shape)
            mStaticChipText.setTextColor(Color.parseColor("#333333"))
            mStaticChipUnitText.setTextColor(Color.parseColor("#333333"))
            mStaticChipIconLogo.setImageResource(R.mipmap.ic_game_static_chip_whtie_logo)
            mStaticChipAddLogo.setImageResource(R.mipmap.ic_game_static_chip_add_white_logo)

            mActiveChipTextLayout.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_12_shape)
            mActiveChipText.setTextColor(Color.parseColor("#333333"))
            mActiveChipUnitText.setTextColor(Color.parseColor("#333333"))
            mActiveChipIconLogo.setImageResource(R.mipmap.ic_game_clap_red_chip_white_logo)

            mDMoneyTextLayout.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_12_shape)
            mDMoneyText.setTextColor(Color.parseColor("#333333"))
            mDMoneyTextUnit.setTextColor(Color.parseColor("#333333"))
            mDmoneyIcon.setImageResource(R.mipmap.ic_game_clap_dollars_white_logo)
        }
    }

    // Called from the Super7 guide dialog; opens GameWebActivity as a small game for the chosen
    // bean, only when DoubleClickUtils.isCanDoubleClick() returns true.
    override fun next(bean: LuckTimeListBean) {
        if(DoubleClickUtils.isCanDoubleClick()) {
            startActivity(
                AnkoInternals.createIntent(requireActivity(), GameWebActivity::class.java, arrayOf())
                    .putExtra(JumpFieldConstant.WEB_JS_CONTENT, bean)
                    .putExtra(
                        JumpFieldConstant.WEB_JS_GAME_TYPE,
                        GameWebActivity.URL_TYPE_SMALL_GAME
                    )
            )
        }
    }

    // Both chip layouts and the redeem layout open the exchange screen, the dollar layout routes
    // to account balance, and each tab updates its visuals before switching the page.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStaticChipLayout -> { // 跳转到兑换页面
                AnkoInternals.internalStartActivity(requireActivity(), GameExchangeActivity::class.java, arrayOf())
            }
            R.id.mActiveChipLayout -> {
                AnkoInternals.internalStartActivity(requireActivity(), GameExchangeActivity::class.java, arrayOf())
            }
            R.id.mDMoneyLayout -> {
                ARouter.getInstance().build("/BountyBoardCenter/AccountBalance").navigation()
            }
            R.id.mBrainAirLayout -> { // 设置ViewPager的显示指定Item
                setTagImageState(CLICK_BRAINAIR)
                mGameViewPager.currentItem = CLICK_BRAINAIR
            }
            R.id.mAquariumLayout -> { // 设置ViewPager的显示指定Item
                MobclickAgent.onEvent(
                    BaseApplication.context, UMBehaviorCollection.Game.EVENT_NAME,
                    UMBehaviorCollection.Game.GAME_LUCKYTIME
                )
                setTagImageState(CLICK_AQUARIUM)
                mGameViewPager.currentItem = CLICK_AQUARIUM
            }
            R.id.mLuckyTimeLayout -> { // 设置ViewPager的显示指定Item
                MobclickAgent.onEvent(
                    BaseApplication.context, UMBehaviorCollection.Game.EVENT_NAME,
                    UMBehaviorCollection.Game.GAME_LUCKYTIME
                )
                setTagImageState(CLICK_LUCKYTIME)
                mGameViewPager.currentItem = CLICK_LUCKYTIME
            }
            R.id.mRedeemLayout -> {
                AnkoInternals.internalStartActivity(requireActivity(), GameExchangeActivity::class.java, arrayOf())
            }
            // Reached only if onGameAssetsResult attached the listener, which needs box_unused_num
            // above 0.
            R.id.mGameBoxLayout -> {
                ARouter.getInstance().build("/WelfareCenter/jamBoree").navigation()
            }
        }
    }

    // On refresh the increments are server value minus cached value, e.g. server STATIC_CHIP 1500
    // against cached 1200 animates up by 300 and caches 1500; the dollar balance is not touched.
    // Otherwise the server values are cached first and redrawn with zero increments.
    override fun onGameAssetsResult(bean: GameAssetsBean, isRefresh: Boolean) {
        if (isRefresh) {
            setMoneyAnimation(
                true, (bean.STATIC_CHIP).toInt() - LoginUtils.static_chip,
                true, (bean.ACTIVE_CHIP).toInt() - LoginUtils.active_chip,
                false, 0)
        } else {
            LoginUtils.active_chip = (bean.ACTIVE_CHIP).toInt()
            LoginUtils.static_chip = (bean.STATIC_CHIP).toInt()
            // With no unused boxes the box entry is hidden instead of made clickable.
            if (LoginUtils.box_unused_num > 0) {
                mGameBoxLayout.setOnClickListener(this)
            } else {
                mGameBoxLayout.setVisible(false)
            }
            setMoneyAnimation(false, 0, false, 0, false, 0)
        }
    }

    override fun onGameBehaviorIdResult(bean: GameBehaviorBean) {
        // Kept globally so the aquarium leave event sent on the bus can report it.
        ChallengeConstant.mCCGameTrackId = bean.trackId
    }

    override fun onGameByKeyResult(bean: LuckTimeListBean) {
        // This fragment is the dialog's listener, so moving on from the guide calls next.
        ChallengeDialogShowUtils.showSuper7GuideDialogView(activity!!, bean, this)
    }

    override fun onGameBehaviorLeaveGameResult() {

    }

    override fun onGameUserInfoResult(bean: GameUserInfoBean) {

    }

    override fun onGameUserLoginResult(bean: GameUserLoginBean) {
        // The token is saved before building the pages so novice checks and bus handlers already
        // see a session.
        LoginUtils.MCCGameToken = bean.token
        setGameFragment()
        // An empty headpic is sent as "" instead of being turned into a full image URL.
        mPresenter.gameUserInfoUpdate(
            LoginUtils.nickname,
            if (LoginUtils.headpic.isNullOrEmpty()) "" else LoginUtils.headpic.getCompleteImageUrl(),
            LoginUtils.countryCode2
        )
    }

    /**
     * 通知刮刮卡更新，需要时刷新用户信息与游戏资产
     */
    override fun onResume() {
        super.onResume()
        // Sent on every resume, whether or not a refresh follows.
        Bus.send(ScratchCardReduceEvent())
        // Refresh runs only when the flag is set and currentyType is 1; clearing the flag first
        // makes it run once per setting.
        if (LoginUtils.MCCGameRefresh && LoginUtils.currentyType == 1) {
            LoginUtils.MCCGameRefresh = false
            mPresenter.getUserSelfInfo(
                LoginUtils.userid,
                LoginUtils.token
            )
            // true selects the animated branch of onGameAssetsResult.
            mPresenter.gameAssets(true)
        }
    }

    override fun onUserNoviceCheckResult(list: List<String>) {
        // Each flag is true only when its key appears in the list; an empty list clears both.
        ChallengeConstant.isFirstSuper7 = list.contains("FIRST_SUPER7")
        ChallengeConstant.isFirstCashExchange = list.contains("FIRST_CASH_EXCHANGE")
        // The Super7 guide is requested only for first-time users with currentyType 1, and its
        // result opens the guide dialog.
        if (ChallengeConstant.isFirstSuper7 && LoginUtils.currentyType == 1) {
            mPresenter.gameByKey("SUPER7")
        }
    }

    override fun onUserSelfInfo(user: Principal) {
        // The fetched user is handed to GameUtils.sendRefreshMoney.
        GameUtils.sendRefreshMoney(user)
    }

    companion object {
        /**
         * Used as tab ids, bus event types and ViewPager indexes, so they must match the page
         * order in setGameFragment.
         */
        const val CLICK_BRAINAIR = 0
        const val CLICK_AQUARIUM = 1
        const val CLICK_LUCKYTIME = 2
    }
}
