/*
 * Wires up the main screen's top toolbar from an inflated view: balance counters, search, vote,
 * redeem, level and navigation entrances, plus the main tab layout. The constructor binds every
 * view and listener at once, and the host then drives it through public calls: onSyncSelected when
 * the tab changes, onVoteConfig to start the vote lock countdown, the money methods for balances,
 * and the level-entrance animation pair. The vote countdown lives in
 * MainConstance.voteCountdownTime and is advanced by a main-looper handler that decrements it on
 * each tick. An attach-state listener pauses that tick loop while the toolbar is off-window and
 * resumes it on return.
 */
package com.ixrazo.elvarix.rebuild.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.rebuild.utils.MainConstance
import com.ixrazo.elvarix.rebuild.utils.MainUtil
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.reward.widget.CCLottieAnimationView
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils
import kotlin.math.abs

/**
 * Holds no views of its own; every view is looked up inside toolsBar, so that view must contain
 * all the ids read in initView.
 */
class MainTopToolsBar(private val toolsBar: View) {

    private lateinit var toolCoins: View
    private lateinit var toolUsd: View
    private lateinit var toolLevelEntrance: CCLottieAnimationView
    private lateinit var redeemEntrance: View
    private lateinit var voteEntrance: DrawableTextView
    private lateinit var usdImage: ImageView
    private lateinit var searchVideoView: View
    private lateinit var vSearch: View
    private lateinit var coinsView: ScrollingDigitalAnimation
    private lateinit var usdView: ScrollingDigitalAnimation
    private lateinit var mainTabBar: TabLayout

    /**
     * Built lazily and reused, so cancelling and restarting works on one animator instance.
     */
    private var usdGuideAnim: ValueAnimator? = null

    /**
     * Kept as a field so the same instance can be posted and later removed with removeCallbacks.
     */
    private val animatorStartRunnable = Runnable { usdGuideAnim?.start() }

    /**
     * Gates the looping restart in onAnimationEnd and makes cancelUsdGuideAnim do nothing when no
     * guide animation has been set up.
     */
    private var isAnimMode = false

    /**
     * Set only when a detach actually removed a pending tick, so a re-attach resumes the countdown
     * only if it was running.
     */
    private var countdownPaused = false

    /**
     * Read by both search click listeners, so onSyncSelected must have run before any search click
     * or the lateinit access throws.
     */
    private lateinit var pageTitle: String

    // Ticks the vote countdown once per second, keyed by the vote entrance id
    private val mainHandler: Handler = Handler(Looper.getMainLooper()) {
        // Messages whose what differs from the vote entrance id are ignored but still reported as
        // handled.
        when (it.what) {
            voteEntrance.id -> {
                // Each tick takes off one second and then re-checks, e.g. 2500 shows 2500, 1500,
                // 500, then becomes -500 and the loop stops.
                MainConstance.voteCountdownTime -= 1000L
                startCountdown()
            }
        }
        true
    }

    /**
     * All lateinit views are bound here, so every public method can use them straight after
     * construction.
     */
    init {
        initView()
    }

    private fun cancelUsdGuideAnim() {
        if (!isAnimMode) {
            return
        }
        // The flag is cleared before cancel because cancel also ends the animator, and
        // onAnimationEnd would otherwise post another restart.
        isAnimMode = false
        if (usdGuideAnim?.isRunning == true) {
            usdGuideAnim?.cancel()
        }
        // Drops a restart that onAnimationEnd may already have queued for two seconds later.
        usdImage.removeCallbacks(animatorStartRunnable)
        usdImage.setLayerType(View.LAYER_TYPE_NONE, null)
        usdImage.scaleX = 1.0f
        usdImage.scaleY = 1.0f
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        toolCoins = toolsBar.findViewById(R.id.act_main_top_bar_rl_coins)
        toolUsd = toolsBar.findViewById(R.id.act_main_top_bar_rl_usd)
        toolLevelEntrance = toolsBar.findViewById(R.id.act_main_top_bar_iv_user_level)
        redeemEntrance = toolsBar.findViewById(R.id.act_main_top_bar_rl_redeem)
        voteEntrance = toolsBar.findViewById(R.id.act_main_top_bar_dtv_vote)
        usdImage = toolsBar.findViewById(R.id.act_main_top_bar_usd_image)
        searchVideoView = toolsBar.findViewById(R.id.act_main_top_bar_tv_search)
        vSearch = toolsBar.findViewById(R.id.act_main_top_bar_v_search)
        coinsView = toolsBar.findViewById(R.id.act_main_top_bar_sda_coins)
        usdView = toolsBar.findViewById(R.id.act_main_top_bar_sda_usd)
        mainTabBar= toolsBar.findViewById(R.id.act_main_top_bar_tab_main)

        toolLevelEntrance.folderUrl = "images/images_user_level_entrance_anim"

        // Time spent detached is not counted, since the stored remaining time only drops on ticks
        // that actually run.
        toolsBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (countdownPaused) {
                    countdownPaused = false
                    startCountdown()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (mainHandler.hasMessages(voteEntrance.id)) {
                    mainHandler.removeMessages(voteEntrance.id)
                    countdownPaused = true
                }
            }
        })

        toolLevelEntrance.setOnClickListener {
            CCNewAnalyze.event("tab_level")
            MainUtil.goUserMedal(it.context as RBaseActivity)
        }

        toolCoins.setOnClickListener {
            CCNewAnalyze.event("cc_cash_clicked")
            MainUtil.goMallModule(it.context)
        }
        vSearch.setOnClickListener {
            MainUtil.goSearch(it.context, pageTitle, 0)
        }

        searchVideoView.setOnClickListener {
            MainUtil.goSearch(it.context, pageTitle, 0)
        }

        toolUsd.setOnClickListener{
            CCNewAnalyze.event("cc_cash_clicked")
            cancelUsdGuideAnim()
            MainUtil.goWithDrawModule(it.context)
        }

        redeemEntrance.setOnClickListener {
            MainUtil.goRedeemCodeModule(it.context)
        }

        voteEntrance.setOnClickListener {
            // The entrance is selected while a countdown is running, so taps are ignored until it
            // ends.
            if (it.isSelected) return@setOnClickListener
            // In novel mode the tap goes to the book page only when the context is a
            // MainActivity2; otherwise it does nothing.
            if (LoginUtils.getNovelEnable())
                (toolsBar.context as? MainActivity2)?.goBook()
            else
                MainUtil.goVote(it.context)
        }

        // Posted so it runs after layout, when width and window position are known; e.g. a left
        // edge of 600 and a width of 100 store 650.
        toolUsd.post {
            val location = IntArray(2)

            toolUsd.getLocationInWindow(location)
            ElvaRixConstant.mDMoneyLeft = location[0] + toolUsd.width / 2
        }

        // Entrances to games, rewards and the user center
        toolsBar.findViewById<View>(R.id.myGameIm).setOnClickListener {
            CCNewAnalyze.event("tab_clicked_games")
            (toolsBar.context as MainActivity2).startAct("com.ixrazo.elvarix.rebuild.act.GameActivity")
        }

        toolsBar.findViewById<View>(R.id.myRewardIm).setOnClickListener {
            CCNewAnalyze.event("tab_clicked_bonus")
            (toolsBar.context as MainActivity2).startAct("com.zj.rebuild.reward.activity.RewardAvtivity")
        }

        toolsBar.findViewById<View>(R.id.myUserIm).setOnClickListener {
            CCNewAnalyze.event("tab_clicked_me")
            (toolsBar.context as MainActivity2).startAct("com.ixrazo.usercenter.ui.activity.UserAvtivity")
        }
    }

    /**
     * Lets the host attach tabs and listeners to the main tab layout without reaching into the
     * toolbar's views.
     */
    val tabLayout:TabLayout get() = mainTabBar

    fun onSyncSelected(
        inVideo: Boolean,
        inReward: Boolean,
        inDiscover: Boolean,
        inChat: Boolean,
        inMe: Boolean
    ) {
        // The redeem entrance appears only on the reward tab.
        redeemEntrance.isVisible = inReward
        // The search events name the tab that shows.
        pageTitle = when {
            inVideo -> "video"
            inDiscover -> "discover"
            inChat -> "chat"
            inReward -> "reward"
            else -> "me"
        }
    }

    private fun startCountdown() {
        // Clearing any pending tick first means repeated calls never schedule two ticks at once.
        mainHandler.removeMessages(voteEntrance.id)
        val counting = MainConstance.voteCountdownTime > 0
        voteEntrance.isSelected = counting
        if (counting) {
            // The selected text carries the formatted remaining time, refreshed on every tick.
            voteEntrance.setSelectedText(TimeFormatUtils.getVoteLockingTime(MainConstance.voteCountdownTime))
            mainHandler.sendEmptyMessageDelayed(voteEntrance.id, 1000L)
        }
    }

    fun onVoteConfig(showVoteCountdown: Boolean, curTime: Long) {
        // In novel mode the existing countdown state is left untouched.
        if(LoginUtils.getNovelEnable()) return
        // The unlock moment is registration time plus the locking hours in milliseconds; e.g.
        // regtime 0 and 2 hours gives 7,200,000.
        val voteTime = LoginUtils.regtime + TimeFormatUtils.getMillsHours(LoginUtils.voteLockingHours)
        MainConstance.voteCountdownTime = 0L
        if (showVoteCountdown) {
            // Remaining time is clamped at zero, e.g. target 7,200,000 at curTime 7,000,000 leaves
            // 200,000 ms; if the target has already passed, the countdown ends on the first check.
            MainConstance.voteCountdownTime = (voteTime - curTime).coerceAtLeast(0L)
            startCountdown()
        }
    }

    private fun startUsdGuideAnim() {
        if (usdGuideAnim?.isRunning == true) {
            return
        }
        if (usdGuideAnim == null) {
            isAnimMode = true
            usdGuideAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000L
                interpolator = LinearInterpolator()
                val cy = CycleInterpolator(1f /*振动次数*/)
                usdImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                addUpdateListener { anim ->
                    usdImage.scaleX = abs(cy.getInterpolation(anim.animatedFraction) * 0.2f) + 1f
                    usdImage.scaleY = abs(cy.getInterpolation(anim.animatedFraction) * 0.2f) + 1f
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (isAnimMode) usdImage.postDelayed(animatorStartRunnable, 2000L)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
        }
        usdGuideAnim?.start()
    }

    /**
     * Runnables posted here run on the main looper; detach only removes messages keyed by the vote
     * entrance id, so these are not cancelled then.
     */
    fun postDelayed(r: Runnable, i: Long) {
        mainHandler.postDelayed(r, i)
    }

    fun setLocalMoneyText() {
        // Cents become the two-decimal dollar text used elsewhere.
        usdView.setTextDirectly(MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance()))
        // The coin count is written as plain digits here, whereas the non-animated branch of
        // setMoneyAnimation uses addComma.
        coinsView.setTextDirectly(LoginUtils.getCoinBalance().toString())
    }

    fun setMoneyAnimation(
        isCoinAnimation: Boolean,
        increaseCoin: Int,
        isCentAnimation: Boolean,
        increaseCents: Int
    ) {
        // New totals are the stored balances plus the increments, e.g. 1200 coins plus 50 gives
        // 1250; the stored balances are not changed by this method.
        val cents = LoginUtils.getCentBalance() + increaseCents
        val coins = LoginUtils.getCoinBalance() + increaseCoin
        if (isCoinAnimation) {
            coinsView.duration = 1500
            // The roll animation runs from the current balance string to the increased one over
            // 1500 ms.
            coinsView.setNumberString(
                LoginUtils.getCoinBalance().toString() + "",
                "${LoginUtils.getCoinBalance() + increaseCoin}"
            )
        } else {
            coinsView.text = coins.addComma()
        }
        if (isCentAnimation) {
            usdView.duration = 1500
            usdView.setNumberString(
                MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance()),
                MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance() + increaseCents)
            )
        } else {
            usdView.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(cents)
        }
        // The combined totals are pushed to the shared coin and cash center whether or not either
        // counter animated.
        CoinCashCenter.updateCoinCash(coins, cents)
    }

    fun startLevelEntranceAnim() {
        // Returns early while animating, so repeated calls do not restart the loop.
        if (toolLevelEntrance.isAnimating) return
        // Padding is cleared because the static icon state set in stopLevelEntranceAnim adds
        // padding that the animation does not use.
        toolLevelEntrance.setPadding(0, 0, 0, 0)
        toolLevelEntrance.imageAssetsFolder = "images/images_user_level_entrance_anim"
        toolLevelEntrance.setAnimation("user_level_entrance_anim/data.json")
        // Loops until stopLevelEntranceAnim cancels it.
        toolLevelEntrance.repeatCount = LottieDrawable.INFINITE
        toolLevelEntrance.scaleType = ImageView.ScaleType.CENTER_INSIDE
        toolLevelEntrance.playAnimation()
    }

    fun stopLevelEntranceAnim() {
        if (toolLevelEntrance.isAnimating) {
            toolLevelEntrance.cancelAnimation()
        }
        // Restores the static icon with dp padding, reversing every change that
        // startLevelEntranceAnim makes.
        toolLevelEntrance.scaleType = ImageView.ScaleType.FIT_CENTER
        toolLevelEntrance.setPadding(
            DPUtils.dp2px(0.5f),
            DPUtils.dp2px(6.0f),
            0,
            DPUtils.dp2px(4.0f)
        )
        toolLevelEntrance.setImageResource(R.drawable.icon_user_level_entrance)
    }

    fun onUsdTipsEvent() {}
}
