/*
 * Runs the app's home screen. A bottom bar and a view pager switch between four pages: the video
 * feed, games, rewards and the personal center. A shared top bar shows the coin and cent balances,
 * the reading timer and the vote lock. Input arrives three ways: presenter callbacks through the
 * MainView methods, bus events subscribed in initObserve, and view-intent deep links handled in
 * initView and onNewIntent. Much of the state lives in shared singletons (LoginUtils,
 * ElvaRixConstant, TimerMangerUtils) that other screens also read and write. Popups come from two
 * queues, where each dialog's dismiss or collect callback removes the head and shows the next, and
 * a single Handler drives the upload-card slide-out and the vote countdown ticks.
 */
package com.ixrazo.elvarix.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.FeatureRewards
import com.ixrazo.baselibrary.data.protocol.PolymerizationBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.UpLoadVideoBean
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshAnimationStartEvent
import com.ixrazo.baselibrary.event.RefreshDailyVideoEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.event.UpLoadVideoEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadVideoUrl
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.timer.feed.TimerMangerView
import com.ixrazo.baselibrary.timer.feed.TimerUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.NetWorkUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.BottomNavBar
import com.ixrazo.baselibrary.widgets.ControlScrollViewPager
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.ui.fragment.DailyClipsFragment
import com.ixrazo.challengecenter.ui.activity.GameSingleWebActivity
import com.ixrazo.challengecenter.ui.fragment.GameListFragment
import com.ixrazo.challengecenter.ui.fragment.TreasureBoxAwardFragment
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.elvarix.data.protocol.WindowType
import com.ixrazo.elvarix.injection.component.DaggerMainComponent
import com.ixrazo.elvarix.injection.module.MainModule
import com.ixrazo.elvarix.presenter.MainPresenter
import com.ixrazo.elvarix.presenter.view.MainView
import com.ixrazo.elvarix.ui.adapter.MainFragmentAdapter
import com.ixrazo.elvarix.utils.ClipAnimUtils
import com.ixrazo.elvarix.utils.MainDialogShowUtils
import com.ixrazo.elvarix.widgets.NotificationStackLayout
import com.ixrazo.elvarix.widgets.dialog.BulletinWindowDialogView
import com.ixrazo.elvarix.widgets.dialog.ClipVideoGuideDialog
import com.ixrazo.elvarix.widgets.dialog.GoldConversionOldUsersDialogView
import com.ixrazo.elvarix.widgets.dialog.SettingVersionDialogView
import com.ixrazo.elvarix.widgets.dialog.UploadVideoFeaturedDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.data.protocol.ShareInfoBean
import com.ixrazo.provider.event.CheckChestBoxTipsEvent
import com.ixrazo.provider.event.CheckMeSpotsTipsEvent
import com.ixrazo.provider.event.ListSlideSyncProgressEvent
import com.ixrazo.provider.event.NotificationReceiptEvent
import com.ixrazo.provider.event.PersonalCenterTipsEvent
import com.ixrazo.provider.event.ReceiveDisplayNotificationEvent
import com.ixrazo.provider.event.RefreshPersonalCenterEvent
import com.ixrazo.provider.event.RewardEvent
import com.ixrazo.provider.event.SendCompleteEvent
import com.ixrazo.provider.event.SendDevCompleteEvent
import com.ixrazo.provider.event.SendPhotoPathEvent
import com.ixrazo.provider.event.StartUploadEvent
import com.ixrazo.provider.event.StoreFcmTokenEvent
import com.ixrazo.provider.event.TipsForUSDollarsEvent
import com.ixrazo.provider.utils.FiltrationStatisticsUtils
import com.ixrazo.usercenter.ui.fragment.UserInfoFragment
import com.umeng.analytics.MobclickAgent
import com.zj.provider.service.login.users.Principal
import com.zj.provider.service.login.users.UserBean
import com.zj.provider.service.login.users.setUserInfo
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

/**
 * @desc 主页Activity
 */
@PageName("home")
class MainActivity : BaseMvpActivity<MainPresenter>(), MainView, BottomNavigationBar.OnTabSelectedListener, View.OnClickListener, TimerUtils.TimerListener, TimerMangerView.ReadObtainRewardListener, DailyClipsFragment.UpLoadStateListener, ServerDownPromptDialogView.ServerDownPromptListener, ViewPager.OnPageChangeListener {


    /**默认页*/
    private val mDailyClipsFragment: DailyClipsFragment by lazy { DailyClipsFragment() }
    /**游戏页*/
    private val mGameListFragment : GameListFragment by lazy { GameListFragment() }
    /**奖励页*/
    private val mTreasureBoxAwardFragment: TreasureBoxAwardFragment by lazy { TreasureBoxAwardFragment() }
    /**个人中心页*/
    private val mUserInfoFragment: UserInfoFragment by lazy { UserInfoFragment() }

    /**
     * 弹窗处理
     * mWindowBaseList:弹窗队列,目前适用于公告栏,金币转换老用户派发
     * mFeatureRewardsList:特色奖励弹层
     * */
    private lateinit var mWindowBaseList: MutableList<WindowBaseBean>
    /**
     * Both queues are lateinit and are created only in initMutableList, called from initData. Any
     * callback that touches them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureRewardsList: MutableList<FeatureRewards>
    /**动画点位置*/
    private var mCMoneyLocation = intArrayOf(0, 0)
    /**
     * Filled with window pixel coordinates ([0] = x, [1] = y) by getLocationInWindow inside the
     * post block of setAppPageConfiguration, so it stays {0, 0} until the first layout pass.
     */
    private var mDMoneyLocation = intArrayOf(0, 0)
    /**
     * Set in setAppPageConfiguration to a point at a quarter of the screen width plus half of 38
     * dp, at the bottom edge of the screen. On a 1080 px screen where 38 dp is 114 px, that is x =
     * 270 + 57 = 327.
     */
    private var mGameLocation = intArrayOf(0, 0)

    private var isTimerGuidefirstCoin = false
    /**计时器上次上报的视频时长*/
    private var mLastTime = 0
    /**上传视频状态  true:失败 false:成功*/
    private var isUpLoadStateFail = false
    /*点击2次退出App记录的时间pressTime*/
    private var pressTime: Long = 0
    /*当前tab位置*/
    private var mCurrentPosition = 0

    /**
     * Index of the page whose MobclickAgent page timing is open. onPageSelected closes it and
     * opens the new one, and onPause/onResume close and reopen it so each onPageStart is paired
     * with one onPageEnd.
     */
    private var um_index = 0

    /**
     * Message codes for mTimerHandler; the handler tells them apart only by these values.
     * START_OUT_ANIM is queued when an upload result card appears, and END_OUT_ANIM is sent at
     * once when the user closes the card or retries.
     */
    private var START_OUT_ANIM = 10010
    private var END_OUT_ANIM = 10011

    /**
     * How long, in milliseconds, the upload result card stays up before START_OUT_ANIM slides it
     * out.
     */
    private var ANIMATION_INTERVAL_TIME = 5000L

    /**
     * A message code, not a time. It shares a name with ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN,
     * which holds the remaining milliseconds that this message counts down.
     */
    private var VOTE_LOCKING_COUNT_DOWN = 10211
    /**
     * Used both as the delay between countdown messages and as the amount subtracted per message,
     * so the displayed time falls about one second per real second.
     */
    private var VOTE_LOCKING_COUNT_DOWN_TIME = 1000L

    /**
     * MobclickAgent page name for the feed tab (index 0). The other tabs use their fragments'
     * UM_TAG values.
     */
    val UM_TAG = "Videos"

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * activity, which is the main thread, so handleMessage may touch views directly. onDestroy
     * removes every pending message.
     */
    private val mTimerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                START_OUT_ANIM -> {
                    // The automatic slide-out passes an empty callback, while the manual
                    // END_OUT_ANIM path uses the overload without one. Both play the same
                    // out-animation on the card.
                    val view = findViewById<CardView>(R.id.uploadResultLayout)
                    ClipAnimUtils.upLoadOutAnim(view, { })
                }
                END_OUT_ANIM -> {
                    // Cancels the queued automatic slide-out, so a card the user closed does not
                    // animate out a second time when ANIMATION_INTERVAL_TIME runs out.
                    removeMessages(START_OUT_ANIM)
                    val view = findViewById<CardView>(R.id.uploadResultLayout)
                    ClipAnimUtils.upLoadOutAnim(view)
                }
                // One tick per VOTE_LOCKING_COUNT_DOWN_TIME. Remaining time is kept in
                // ElvaRixConstant so changeToolBar and onClick can read it.
                VOTE_LOCKING_COUNT_DOWN -> {
                    // Example: with 3500 ms left, the tick leaves 2500 (shown, next tick queued),
                    // then 1500 (shown, queued), then 500. That is not above 1000, so the else
                    // branch ends the countdown with up to one second still nominally left.
                    ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN -= VOTE_LOCKING_COUNT_DOWN_TIME
                    if (ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN > VOTE_LOCKING_COUNT_DOWN_TIME) {
                        findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).text = TimeFormatUtils.getVoteLockingTime(ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN)
                        sendEmptyMessageDelayed(VOTE_LOCKING_COUNT_DOWN, VOTE_LOCKING_COUNT_DOWN_TIME)
                    }else{
                        // Clamping to 0 matters because changeToolBar shows the vote button only
                        // when this value is not above 0.
                        ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN = 0L
                        findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
                        findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(true)
                        // Sets the same unlocked flag that onGetConfig sets when the lock time has
                        // already passed at config time.
                        LoginUtils.reviewModeUnlocked = true
                    }
                }
            }
        }
    }

    /**
     * 订阅总线事件
     * */
    override fun initObserve(){
        // The scene argument from getTimerSceneByPosition is true only while the feed tab
        // (position 0) is current.
        Bus.bus.ofType(ListSlideSyncProgressEvent::class.java)
            .subscribe({
                TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.pausing, getTimerSceneByPosition())
            }).registerInBus(this)

        // Only events whose videoFrom is exactly "video" touch the timer. A granted reward resumes
        // it and a withheld one pauses it, both for the current tab's scene.
        Bus.bus.ofType(RewardEvent::class.java).subscribe({
            if (it.videoFrom == "video") {
                when (it.isReward) {
                    true -> {
                        this.requestKeepScreenWake(false)
                        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.running, getTimerSceneByPosition())
                    }
                    false -> {
                        this.requestKeepScreenWake(true)
                        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.pausing, getTimerSceneByPosition())
                    }
                }
            }
        }).registerInBus(this)

        Bus.bus.ofType(CheckMeSpotsTipsEvent::class.java).subscribe({ checkMeBadgeIsShow() }).registerInBus(this)

        // Sends each new FCM token to the server as it arrives; initView also sends the token
        // already stored in LoginUtils.
        Bus.bus.ofType(StoreFcmTokenEvent::class.java).subscribe({ mPresenter.storeFcmToken(it.fcmToken) }).registerInBus(this)

        // Redraws the chest badge, as refreshNumberOfChest also does after a reward is claimed.
        Bus.bus.ofType(CheckChestBoxTipsEvent::class.java).subscribe({ findViewById<BottomNavBar>(R.id.mBottomNavBar).checkChestBadge() }).registerInBus(this)

        // Duplicate view reports for the same pid are filtered. The pid is added to the filter
        // before the request is sent, so the filter records it whatever the request's outcome.
        Bus.bus.ofType(SendCompleteEvent::class.java).subscribe({
            if (!FiltrationStatisticsUtils.checkViewDo(it.pid)) {
                FiltrationStatisticsUtils.addViewDoPid(it.pid)
                // A null or empty push_type selects the presenter overload without the push-type
                // argument. Otherwise the push type is appended as an extra last argument.
                if (it.push_type.isNullOrEmpty()) {
                    mPresenter.getUserViewDo(LoginUtils.userid,
                        LoginUtils.token,
                        it.pid,
                        it.duration,
                        it.status,
                        it.source,
                        it.feedOrder)
                } else {
                    mPresenter.getUserViewDo(LoginUtils.userid,
                        LoginUtils.token,
                        it.pid,
                        it.duration,
                        it.status,
                        it.source,
                        it.feedOrder,
                        it.push_type)
                }
            }
        }).registerInBus(this)

        // Uses the same filter pattern as SendCompleteEvent, keyed by sourceId instead of pid.
        Bus.bus.ofType(SendDevCompleteEvent::class.java).subscribe({
            if (!FiltrationStatisticsUtils.checkDevViewDo(it.sourceId)) {
                FiltrationStatisticsUtils.addViewDoSourceId(it.sourceId)
                // The event carries its status as a string, so it is compared against the string
                // form of Jzvd.STATUS_OK. A match is reported as "FULL_VIEW" and anything else as
                // "VIEW".
                if (it.status == Jzvd.STATUS_OK.toString()) {
                    mPresenter.getDevUserviewDo("FULL_VIEW",
                        it.sourceId, it.status, it.source, it.feedOrder,it.duration)
                } else {
                    mPresenter.getDevUserviewDo("VIEW",
                        it.sourceId, it.status, it.source, it.feedOrder,it.duration)
                }
            }

        }).registerInBus(this)


        Bus.bus.ofType(RefreshMoneyTextEvent::class.java).subscribe({
            // The increases are added to the stored balances inside setMoneyAnimation, so each
            // event changes LoginUtils once.
            setMoneyAnimation(it.isCoinAnimation,it.increaseCoin,it.isCentAnimation,it.increaseCents)
        }).registerInBus(this)

        // Only tabs 0 to 3 are accepted; any other value is ignored. The switch goes through the
        // bottom bar's selectTab rather than the pager.
        Bus.bus.ofType(JumpToMainEvent::class.java).subscribe({
            when(it.tab) {
                0 -> switchTabPosition(0)
                1 -> switchTabPosition(1)
                2 -> switchTabPosition(2)
                3 -> switchTabPosition(3)
            }
        }).registerInBus(this)
        Bus.bus.ofType(StartUploadEvent::class.java).subscribe({
            // Calls changeFragment directly, so only the toolbar and the pager change.
            // mCurrentPosition, LoginUtils.currentyType and the timer state keep their previous
            // values.
            changeFragment(0)
        }).registerInBus(this)
        Bus.bus.ofType(NotificationReceiptEvent::class.java).subscribe({
            // The server call receives the message id as a string.
            mPresenter.notificationReceipt(it.msgId.toString())
        }).registerInBus(this)
        Bus.bus.ofType(TipsForUSDollarsEvent::class.java).subscribe({
            // When shown, the image's background must be an AnimationDrawable, or the cast throws
            // a ClassCastException.
            if (it.isShow) {
                findViewById<AppCompatImageView>(R.id.mDMoneyGuideTapAnimation).setVisible(true)
                (findViewById<AppCompatImageView>(R.id.mDMoneyGuideTapAnimation)
                    .background as AnimationDrawable).start()
            } else {
                findViewById<AppCompatImageView>(R.id.mDMoneyGuideTapAnimation).setVisible(false)
            }
        }).registerInBus(this)
        Bus.bus.ofType(ReceiveDisplayNotificationEvent::class.java).subscribe({
            // All view work for the notification is posted to the UI thread with runOnUiThread.
            this.runOnUiThread{
                checkMeBadgeIsShow()
                findViewById<NotificationStackLayout>(R.id.mNotificationStackLayout).setNotificationStackLayout(it.notification)
                // Feature-video notifications also open the featured-reward dialog tagged
                // TYPE_FORM_NOTIFICATION. Collecting from that dialog does not remove anything
                // from mFeatureRewardsList.
                if (it.notification.messageType == "feature_video"){
                    showFeatureRewardsDialog(it.notification.coins,it.notification.rewardId,UploadVideoFeaturedDialogView.TYPE_FORM_NOTIFICATION)
                }
                Bus.send(RefreshPersonalCenterEvent())
            }
        }).registerInBus(this)

        Bus.bus.ofType(PersonalCenterTipsEvent::class.java).subscribe({
            checkMeBadgeIsShow()
        }).registerInBus(this)

    }

    override fun initView() {
        UMBehaviorCollection.V194_enterFeeds()
        // Sets a default share text at once. onShareInfo later replaces the share config with
        // server values and passes this same string again.
        GlobalShareConfig.Def.setDataText(getString(R.string.Hi_I_just_found_an_awesome_video_on_Elvarix_Come_and_check_it_out))
        mPresenter.storeFcmToken(LoginUtils.fcmToken)
        mPresenter.userSelfInfo()
        showCashOutGuide()
        // Must run before setPlayerVolume, because it copies isWIFIMode into isSilencing, which
        // setPlayerVolume then reads. It also resets currentyType to 0 to match the feed tab shown
        // first.
        setLocalData()
        setAppPageConfiguration()
        // The pager adapter is attached here; setProgressBar then pauses the timer for the feed
        // scene.
        initFragment()
        setPlayerVolume()
        // Both deep-link handlers receive the same intent, so a link carrying both pid and actId
        // opens both the video page and the web page.
        goVideoDetailsPage(intent)
        goH5ActivePage(intent)
        // Push extras are checked only on the launch intent; onNewIntent does not call this.
        pushJumpPage()
    }
    /**
     * 外部链接打开app监听
     * */
    override fun onNewIntent(intent: Intent?) {
        // The activity's own intent is not replaced here, so later reads of intent (such as
        // pushJumpPage) still see the launch intent; only the two link handlers get the new one.
        super.onNewIntent(intent)
        goVideoDetailsPage(intent)
        goH5ActivePage(intent)
    }
    /**
     * 分享链接打开视频详情
     * */
    private fun goVideoDetailsPage(intent: Intent?){
        // Handles only ACTION_VIEW intents from a logged-in user; all other intents return without
        // effect.
        if (Intent.ACTION_VIEW == intent?.action) {
            if (!LoginUtils.isLogin){
                return
            }
            val uri = intent.data
            uri?.run {
                val pid = getQueryParameter("pid")
                val sid = getQueryParameter("sid")
                // Either id is enough. The one that is missing is still put as a null extra.
                if (!pid.isNullOrEmpty() || !sid.isNullOrEmpty()) {
                    // A shared flag in ElvaRixConstant that stays true after this call; nothing
                    // here resets it.
                    ElvaRixConstant.IS_FORM_SHARE = true
                    //统计
                    NewVersionStatisticsUtils.general_deeplink_jumpin()
                    // The target activity is addressed by class name through intentFor, not by a
                    // class reference.
                    startActivity(this@MainActivity.intentFor("com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity")
                        .putExtra(ElvaRixConstant.NEW_VIDEO_PID, pid)
                        .putExtra(ElvaRixConstant.OLD_VIDEO_SID, sid)
                        .putExtra(ElvaRixConstant.DETAILS_TYPE, "share"))
                }
            }
        }
    }
    /**
     * 活动H5直链
     * */
    private fun goH5ActivePage(intent: Intent?){
        if (Intent.ACTION_VIEW == intent?.action) {
            if (!LoginUtils.isLogin){
                return
            }
            val uri = intent.data
            uri?.run {
                val actId = getQueryParameter("actId")
                val code = getQueryParameter("clapcode")
                if (!actId.isNullOrEmpty() || !code.isNullOrEmpty()) {
                    ElvaRixConstant.IS_FORM_SHARE = true
                    // Example: actId "a b" with no clapcode gives FREE_GIFT_URL +
                    // "?actId=a%20b&clapcode=". orEmpty turns a missing parameter into an empty
                    // value, and Uri.encode escapes the rest.
                    val url = StringBuilder(JumpFieldConstant.FREE_GIFT_URL)
                    url.append("?")
                    val bodyStr = "actId=${Uri.encode(actId.orEmpty())}&clapcode=${Uri.encode(code.orEmpty())}"
                    url.append(bodyStr)
                    // The page opens in GameSingleWebActivity under the single-game key
                    // "FreeGift".
                    startActivity(StartActivityUtils.createIntent(this@MainActivity,GameSingleWebActivity::class.java)
                        .putExtra(JumpFieldConstant.WEB_JS_URL,url.toString())
                        .putExtra(JumpFieldConstant.WEB_JS_SINGLE_GAME_KEY,"FreeGift"))
                }
            }
        }
    }
    //打开推送跳转
    private fun pushJumpPage(){
        // A missing extra becomes "". The loading page opens only when both clickBarToJumpPage and
        // groupInfoId are non-empty, with the group id passed as "data".
        val jumpPage = (if (intent.getStringExtra("clickBarToJumpPage") == null) "" else intent.getStringExtra("clickBarToJumpPage"))
        val data = (if (intent.getStringExtra("groupInfoId") == null) "" else intent.getStringExtra("groupInfoId"))
        if (jumpPage.isNullOrEmpty().not() && data.isNullOrEmpty().not()){
            startAct("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to data)
        }
    }

    override fun injectComponent() {
        // Dagger fills mPresenter here; the view is attached by hand on the next line, and the
        // presenter's callbacks into this activity go through mView.
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        // The popup queues must exist before any network callback that fills them.
        initMutableList()
        getNetworkRequest()
    }

    override fun setContent(): Any = R.layout.main_activity_layout

    override fun setListener() {
        // Registers this activity as the listener for upload results, which arrive in upLoadFail
        // and upLoadSuccess.
        mDailyClipsFragment.setUpLoadStateListener(this)
        findViewById<BottomNavBar>(R.id.mBottomNavBar).setTabSelectedListener(this)
        findViewById<RelativeLayout>(R.id.mCMoneyLayout).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.mUploadAwardRefreshLogo).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.mUploadAwardCloseLogo).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mHeaderRedeemCodeText).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mDMoneyLayout).setOnClickListener(this)
        // TimerUtils.get() returns a shared instance, so this activity replaces any listener set
        // before. readRefreshTime is the TimerUtils.TimerListener callback this activity
        // implements.
        TimerUtils.get().setTimerListener(this)
        findViewById<TimerMangerView>(R.id.mTimerMangerView).setReadObtainRewardListener(this)
        findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mHeaderReViewTimeDownTipsTextLayout).setOnClickListener(this)
        findViewById<ControlScrollViewPager>(R.id.mViewPager).addOnPageChangeListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        // The four navigation targets are guarded by DoubleClickUtils.isCanDoubleClick against
        // rapid repeat taps. The countdown, tips and upload buttons act on every tap.
        when (v.id) {
            //金币页
            R.id.mCMoneyLayout -> if (DoubleClickUtils.isCanDoubleClick) goMallModule()
            //美金页
            R.id.mDMoneyLayout -> if (DoubleClickUtils.isCanDoubleClick) goWithDrawModule()
            //vote
            R.id.mHeaderReViewImageLayout -> if (DoubleClickUtils.isCanDoubleClick) goVote()
            //查看投票倒计时
            R.id.mHeaderReViewTimeDownText -> {
                findViewById<RelativeLayout>(R.id.mHeaderReViewTimeDownTipsTextLayout).setVisible(true)
                // The tip shows the remaining time at the moment of the tap. Handler ticks update
                // only mHeaderReViewTimeDownText, so the tip text stays fixed while it is open.
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownTipsText).text = getString(R.string.Vote_will_be_unlocked_in)+" "+TimeFormatUtils.getVoteLockingTime(ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN)
            }
            //关闭投票倒计时提示
            R.id.mHeaderReViewTimeDownTipsTextLayout -> findViewById<RelativeLayout>(R.id.mHeaderReViewTimeDownTipsTextLayout).setVisible(false)
            //redeemCode页
            R.id.mHeaderRedeemCodeText -> if (DoubleClickUtils.isCanDoubleClick) goRedeemCodeModule()
            //关闭上传结果  清除记录
            R.id.mUploadAwardCloseLogo -> {
                // Clearing the stored upload JSON means a later retry finds nothing to resend.
                LoginUtils.videoUpLoadJson = ""
                mTimerHandler.sendEmptyMessage(END_OUT_ANIM)
            }
            //重新上传
            R.id.mUploadAwardRefreshLogo -> {
                mTimerHandler.sendEmptyMessage(END_OUT_ANIM)
                // Retries from the JSON kept by a failed upload. If the stored JSON is empty, Gson
                // returns null and no upload event is sent.
                val data = Gson().fromJson(LoginUtils.videoUpLoadJson, UpLoadVideoBean::class.java)
                if (data != null) {
                    Bus.send(UpLoadVideoEvent(data))
                }
            }
        }
    }

    /**
     * 兑换码页
     * */
    private fun goRedeemCodeModule() {
        // Each navigation helper fires its analytics events before starting the target activity.
        NewVersionStatisticsUtils.rewards_redeem_click()
        SensorUtils.addElementClickEvent("redeem","reward")
        this.startAct("com.ixrazo.logincenter.ui.activity.RedeemCodeActivity")
    }

    private fun goVote() {
        //统计
        NewVersionStatisticsUtils.videos_vote_click()
        SensorUtils.addElementClickEvent("top_vote")
        // Records the user in the voted queue before opening the vote page, so setVoteShowImage
        // shows the voted avatar on the next onResume.
        addVoteQueue()
        this.startAct("com.ixrazo.browsecenter.ui.activity.CcReViewActivity")
    }

    private fun addVoteQueue(){
        // Appends a comma and the user id on every call, with no duplicate check. Starting from ""
        // with id 42, two calls give ",42,42".
        LoginUtils.voteUserQueue += ",${LoginUtils.userid}"
    }

    private fun goMallModule() {
        NewVersionStatisticsUtils.general_clapcoins_click()
        SensorUtils.addElementClickEvent("top_coin")
        // The coin and cash buttons open the same wallet activity, each with a different start
        // page index.
        this.startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS)
    }

    private fun goWithDrawModule() {
        NewVersionStatisticsUtils.general_cash_click()
        SensorUtils.addElementClickEvent("top_dollar")
        this.startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT)
    }


    /**
     * 公用请求接口1获取分享信息2获取计时器阅读时长3获取app配置
     * */
    private fun getNetworkRequest() {
        // The share, timer, config and update requests are started one after another; each result
        // returns through its own MainView callback.
        mPresenter.getShareInfo()
        mPresenter.readingTimer()
        mPresenter.appConfig()
        mPresenter.appUpDate(NetWorkUtils.isWifiConnected(this), true)
        // The two endpoint paths are paired by index with one default PolymerizationBean each, so
        // both lists are always the same length when sent as JSON.
        val listUrl = mutableListOf<String>()
        listUrl.add("/app/coin/upgrade")
        listUrl.add("/announcement/issue")
        val listConst = mutableListOf<PolymerizationBean>()
        listUrl.forEach { _ ->
            listConst.add(PolymerizationBean())
        }
        mPresenter.apiMultiGet(LoginUtils.userid, LoginUtils.token, Gson().toJson(listUrl), Gson().toJson(listConst), NetWorkUtils.isWifiConnected(this))
    }

    override fun onShareInfo(result: ShareInfoBean) {
        // Removes the literal "{pid}-{userid}-{fromLinkId}" placeholder from both link templates.
        // For example, "share/{pid}-{userid}-{fromLinkId}" becomes "share/".
        GlobalShareConfig.Def.setData(result.thirdParty.def.title, result.thirdParty.def.pattern, result.thirdParty.def.link.replace("{pid}-{userid}-{fromLinkId}",""), result.thirdParty.def.link_article.replace("{pid}-{userid}-{fromLinkId}",""), result.thirdParty.def.pattern_article, getString(R.string.Hi_I_just_found_an_awesome_video_on_Elvarix_Come_and_check_it_out))
        GlobalShareConfig.Recruiter.setData(result.thirdParty.recruiter.title, result.thirdParty.recruiter.pattern, result.thirdParty.recruiter.link)
    }

    override fun clickFeed() {
    }

    /**
     * Routes through JumpToMainEvent(0), which initObserve maps to switchTabPosition(0), the feed
     * tab.
     */
    override fun clickGame() { Bus.send(JumpToMainEvent(0)) }

    private fun initFragment() {
        // This order fixes the page positions (0 feed, 1 games, 2 rewards, 3 me), which
        // changeToolBar, umPageStart, umPageEnd, szElementClickEvent and getTimerSceneByPosition
        // all assume.
        val mFragmentList = mutableListOf<Fragment>(mDailyClipsFragment, mGameListFragment, mTreasureBoxAwardFragment, mUserInfoFragment)
        val mAdapter = MainFragmentAdapter(supportFragmentManager, mFragmentList)
        findViewById<ControlScrollViewPager>(R.id.mViewPager).adapter = mAdapter
        setProgressBar()
    }

    private fun initMutableList() {
        mWindowBaseList = mutableListOf()
        mFeatureRewardsList = mutableListOf()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //188:图片选择请求码
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked item's compressPath is sent as its own SendPhotoPathEvent, in the order
            // the picker returns them.
            for (media: LocalMedia in PictureSelector.obtainMultipleResult(data)) {
                Bus.send(SendPhotoPathEvent(media.compressPath))
            }
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the video player handled the press, and then the exit
        // logic is skipped.
        if (Jzvd.backPress()) {
            return
        }
        //对于事件监听我们可知当监听到返回键的按下是2次所花费的时间间隔
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the app exits. Presses at
        // 10000 ms and 12500 ms are 2500 apart, so only the toast shows and pressTime moves to
        // 12500.
        if (currentTime - pressTime > 2000) { //当此次点击距离上次点击的时间大于2秒时
            ToastUtils.showAccountToast(this, getString(R.string.Tap_again_to_quit_the_app))
            //记录此次点击事件
            pressTime = currentTime
        } else {
            AppManager.instance.exitApp()
        }
    }

    override fun onTabSelected(position: Int) {
        // The position must be stored first, because getTimerSceneByPosition reads
        // mCurrentPosition when the timer is paused two lines below.
        mCurrentPosition = position
        szElementClickEvent(mCurrentPosition)
        LoginUtils.currentyType = position
        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.pausing, getTimerSceneByPosition())
        changeFragment(position)
        Bus.send(RefreshAnimationStartEvent(false))
    }

    override fun onTabUnselected(position: Int) {

    }

    /**
     * On the feed tab, reselecting releases every player and asks the feed to refresh and restart
     * its refresh animation; other tabs ignore reselection.
     */
    override fun onTabReselected(position: Int) {
        if (mCurrentPosition == 0) {
            Jzvd.releaseAllVideos()
            Bus.send(RefreshAnimationStartEvent(true))
            Bus.send(RefreshDailyVideoEvent())
        }
    }

    override fun onAppUpDate(bean: WindowBaseBean) {
        // The update dialog opens only when the server reports hasUpdate.
        if (bean.hasUpdate){ showSettingVersionDialog(bean) }
    }

    override fun onUserviewDoResult() {
    }

    override fun onStoreFcmTokenResult() {
    }

    override fun onUserCollectFeatureRewardResult() {
    }

    override fun onAppUpDateError() {

    }

    override fun onNotificationClickResult() {

    }

    override fun onNotificationReceiptResult() {

    }

    /**
     * 视频上传结果回调
     * */
    override fun upLoadFail() {
        // A failed upload keeps LoginUtils.videoUpLoadJson so the retry button can rebuild the
        // request. The card slides in and then leaves after ANIMATION_INTERVAL_TIME unless the
        // user closes it first.
        isUpLoadStateFail = true
        setUpLoadStateLayout(false)
        val view = findViewById<CardView>(R.id.uploadResultLayout)
        ClipAnimUtils.upLoadInAnim(view)
        mTimerHandler.sendEmptyMessageDelayed(START_OUT_ANIM, ANIMATION_INTERVAL_TIME)
    }

    override fun upLoadSuccess(coins: Int) {
        isUpLoadStateFail = false
        setUpLoadStateLayout(true, coins)
        // Adds the reward coins to the stored balance with the counting animation; a zero reward
        // leaves the balance unchanged.
        setMoneyAnimation(true, coins, false, 0)
        val view = findViewById<CardView>(R.id.uploadResultLayout)
        ClipAnimUtils.upLoadInAnim(view)
        mTimerHandler.sendEmptyMessageDelayed(START_OUT_ANIM, ANIMATION_INTERVAL_TIME)
    }

    /**
     * 计时器配置
     * */
    override fun onTimerInfo(bean: TimerInfoBean) {
        // Stores the video and article durations for the session, then sets up the timer view and
        // the shared timer. The timer ends in the paused state for the current tab's scene.
        LoginUtils.videoTime = bean.videoTime
        LoginUtils.articleTime = bean.articleTime
        findViewById<TimerMangerView>(R.id.mTimerMangerView).setProgressConfig(bean, TimerMangerUtils.TimerConstant.STYLE_VIDEO_LIST)
        // A null config or a null pausedTime falls back to 0.
        TimerMangerUtils.TimerConstant.pausing_time = TimeFormatUtils.getSecondByMillisecond(bean.config?.pausedTime ?: 0).toLong()
        TimerMangerUtils.initTimerUtils(bean, bean.config?.pausedTime ?: 0, LoginUtils.articleTime, LoginUtils.videoTime)
        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused, getTimerSceneByPosition())
    }

    override fun onTimerRefreshReadingTime() {
    }

    override fun readRefreshTime(day: String) {
        // Reports the video time gained since the last report. The first call, with mLastTime 0,
        // only sets the baseline. Example: mLastTime 120 and video time 180 send "60", then
        // mLastTime becomes 180.
        val elapsedRealtime = TimerMangerUtils.getVideoTime().toInt() - mLastTime
        if (mLastTime != 0){
            SensorUtils.addTimerEvent(elapsedRealtime.toString(),"video")
        }
        mLastTime = TimerMangerUtils.getVideoTime().toInt()
        mPresenter.getTimerRefreshReadingTime(day,TimerMangerUtils.getArticleTime().toInt(),TimerMangerUtils.getVideoTime().toInt())
    }

    override fun readingObtainReward(version: Int, day: String, rewardTime:Int, rewardType: String, activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean) {
        //统计
        NewVersionStatisticsUtils.videos_chest_get()
        // Uses the reward's rewardTime rather than the live video time as the new baseline.
        // mLastTime is shared with readRefreshTime, so each path measures from whichever call ran
        // last.
        val elapsedRealtime = rewardTime - mLastTime
        if (mLastTime != 0){
            SensorUtils.addTimerEvent(elapsedRealtime.toString(),"video")
        }
        mLastTime = rewardTime
        mPresenter
            .obtainReward(version,day,TimerMangerUtils.getVideoTime().toInt(),TimerMangerUtils.getArticleTime().toInt(),rewardTime, rewardType, activeDay, specific,startPointView,toggleScreen)
    }

    override fun refreshView(state: String, totalTime: Float) {
        findViewById<TimerMangerView>(R.id.mTimerMangerView).setRefreshView(state, totalTime)
    }

    override fun onObtainReward(startPointView: RewardControlsLayout,toggleScreen: Boolean,rewardType: String) {
        // Raises the local chest count and badge before the timer view plays its end-of-reward
        // state.
        refreshNumberOfChest()
        findViewById<TimerMangerView>(R.id.mTimerMangerView).setEndReceivingReward(true,startPointView,toggleScreen,rewardType)
    }

    override fun onObtainRewardError(startPointView: RewardControlsLayout,toggleScreen: Boolean,rewardType: String) {
        // On failure the view is still told to finish its receiving state, with false as the
        // result.
        findViewById<TimerMangerView>(R.id.mTimerMangerView).setEndReceivingReward(false,startPointView,toggleScreen,rewardType)
    }

    /**
     * 用户配置：特色奖励及投票倒计时
     * */
    override fun onGetConfig(bean: UserConfigBean) {
        // The featured-reward queue is replaced only when the config sends entries; an empty or
        // null list leaves the current queue as it is.
        LoginUtils.setUserConfigInfo(bean)
        if(bean.featureRewards.isNullOrEmpty().not()){
            mFeatureRewardsList.clear()
            mFeatureRewardsList.addAll(bean.featureRewards!!)
            showFeatureRewardsListQueue()
        }
        // The unlock moment is the registration time plus the lock length converted to
        // milliseconds. If getMillsHours gives 7,200,000 for two hours and regtime is 1,000,000,
        // the unlock moment is 8,200,000.
        val mUnLockedTime = TimeFormatUtils.getMillsHours(LoginUtils.voteLockingHours)+LoginUtils.regtime
        val mNowTime = System.currentTimeMillis()
        LoginUtils.showVoteCountdown = bean.showVoteCountdown == 1
        if (LoginUtils.showVoteCountdown){
            // While the lock is still running, the countdown text replaces the vote button and the
            // first one-second tick is queued on mTimerHandler.
            if (mUnLockedTime > mNowTime){
                ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN = mUnLockedTime-mNowTime
                LoginUtils.reviewModeUnlocked = false
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(true)
                findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(false)
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).text = TimeFormatUtils.getVoteLockingTime(ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN)
                mTimerHandler.sendEmptyMessageDelayed(VOTE_LOCKING_COUNT_DOWN, VOTE_LOCKING_COUNT_DOWN_TIME)
            }else{
                ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN = 0L
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
                // The vote button is shown only when the feed tab is current. changeToolBar
                // handles it when the user returns to the feed.
                if (LoginUtils.currentyType == 0){
                    findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(true)
                }
                LoginUtils.reviewModeUnlocked = true
            }
        }else{
            // With the countdown hidden, the vote button simply follows whether the lock time has
            // passed.
            LoginUtils.reviewModeUnlocked = mUnLockedTime <= mNowTime
            if (LoginUtils.currentyType == 0){
                findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(LoginUtils.reviewModeUnlocked)
            }
        }
    }


    /**
     * UserSelfInfo
     * */
    override fun onUserSelfInfoResult(bean: Principal) {
        // Saves the server profile under the existing token, then redraws both balances from
        // LoginUtils without animation.
        setUserInfo(UserBean(bean, LoginUtils.token, false, null))
        setLocalMoneyText()
    }

    override fun onResume() {
        super.onResume()
        // Reopens page timing for the page that was current when paused. Zero increments make
        // setMoneyAnimation redraw the balances without changing them.
        umPageStart(um_index)
        setMoneyAnimation(false, 0, false, 0)
        MobclickAgent.onResume(this)
        setVoteShowImage()
        // Each return to the screen leaves the timer in the paused state for the current scene.
        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused, getTimerSceneByPosition())
    }

    override fun onPause() {
        super.onPause()
        // Closes the page timing opened in onResume.
        umPageEnd(um_index)
        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused,getTimerSceneByPosition())
        isTimerGuidefirstCoin = true
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        // Drops any queued slide-out and countdown ticks. The remaining countdown stays in
        // ElvaRixConstant at its last value.
        mTimerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 设置上传视频结果图片
     * @param isSuccess true上传成功 false上传失败
     * @param coins 金币奖励
     *
     */
    private fun setUpLoadStateLayout(isSuccess: Boolean, coins: Int = 0) {
        // If no upload JSON is stored, Gson returns null and the card keeps its previous contents.
        val data = Gson().fromJson(LoginUtils.videoUpLoadJson, UpLoadVideoBean::class.java)
        if (data != null) {
            findViewById<AppCompatImageView>(R.id.mUpLoadVideoImage).loadVideoUrl(data.originPath)
            if (isSuccess) {
                // The award row appears only for a positive coin reward, shown as "+coins".
                if (coins > 0) {
                    findViewById<RelativeLayout>(R.id.mUploadAwardLayout).setVisible(true)
                    findViewById<AppCompatTextView>(R.id.mUploadAwardNumText).text = "+${coins}"
                } else {
                    findViewById<RelativeLayout>(R.id.mUploadAwardLayout).setVisible(false)
                }
                findViewById<RelativeLayout>(R.id.mUploadFailLayout).setVisible(false)
                findViewById<AppCompatTextView>(R.id.mUpLoadVideoStateTitle).text = getString(R.string.Upload_successfully)
                // A successful upload clears the stored JSON, so the retry button has nothing left
                // to resend.
                LoginUtils.videoUpLoadJson = ""
            } else if (isSuccess.not()) {
                findViewById<RelativeLayout>(R.id.mUploadAwardLayout).setVisible(false)
                findViewById<RelativeLayout>(R.id.mUploadFailLayout).setVisible(true)
                findViewById<AppCompatTextView>(R.id.mUpLoadVideoStateTitle).text = getString(R.string.Upload_failed)
            }
        }
    }

    /**
     * 设置已投票用户头像
     */
    private fun setVoteShowImage() {
        // The check searches the comma-joined queue string for the user id as text.
        if (LoginUtils.voteUserQueue.contains(LoginUtils.userid.toString())) {
            findViewById<AppCompatTextView>(R.id.mHeaderReViewImageDefLayout).setVisible(true)
            findViewById<RelativeLayout>(R.id.mHeaderReViewImageFirstLayout).setVisible(false)
        }else{
            findViewById<RelativeLayout>(R.id.mHeaderReViewImageFirstLayout).setVisible(true)
            findViewById<AppCompatTextView>(R.id.mHeaderReViewImageDefLayout).setVisible(false)
        }
    }

    /**
     * 顶部栏留出状态栏高度，并记录金币/美金位置
     * */
    private fun setAppPageConfiguration() {
        // post delays the measuring until after layout, when getLocationInWindow and width return
        // real values.
        StatusBarUtil.setOnlyPadding(this, findViewById<View>(R.id.topbar))
        findViewById<View>(R.id.topbar).post {
            findViewById<RelativeLayout>(R.id.mCMoneyLayout).getLocationInWindow(mCMoneyLocation)
            findViewById<RelativeLayout>(R.id.mDMoneyLayout).getLocationInWindow(mDMoneyLocation)
            // Example: x = 800, width = 200 and 14 dp = 42 px give 800 - 100 + 42 = 742.
            ElvaRixConstant.mDMoneyLeft = mDMoneyLocation[0] - findViewById<RelativeLayout>(R.id.mDMoneyLayout).width / 2 + SizeUtils.dp2px(this, 14f)
            mGameLocation[0] = SizeUtils.getScreenWidth(this) * 1 / 4 + SizeUtils.dp2px(this, 38f) / 2
            mGameLocation[1] = SizeUtils.getScreenHeight(this)
        }
    }

    /**
     * 读取窗口的系统UI状态
     * */
    private fun requestKeepScreenWake(isWake: Boolean) {
        window?.decorView?.systemUiVisibility
    }

    private fun switchTabPosition(pos: Int) {
        // Selecting the tab through the bar keeps the bar's highlight in step with the page.
        findViewById<BottomNavBar>(R.id.mBottomNavBar).selectTab(pos)
    }

    /**
     * 弹窗处理
     * upgrade：金币兑换老用户
     * */
    override fun onStartShowDialog(list: List<WindowBaseBean>) {
        // While the cash-out guide is active, the popups from this call are dropped, not saved for
        // later.
        if (LoginUtils.showCashOutGuide){
            return
        }
        // Appends to the queue and shows the current head; each dialog's callback removes the head
        // and shows the next.
        mWindowBaseList.addAll(list)
        showWindowQueue()
    }

    private fun guideEndDisMiss() {
        // Called when the guide dialog is dismissed: it tells the feed fragment the guide has
        // ended and requests the reward list.
        mDailyClipsFragment.guidRunning(false)
        mPresenter.getRewardList()
    }

    /**
     * 新用户引导cash out
     * */
    private fun showCashOutGuide(){
        if (LoginUtils.showCashOutGuide){
            // The guide dialog's lambda runs guideEndDisMiss, and the feed fragment is marked as
            // running the guide.
            ClipVideoGuideDialog(this) { guideEndDisMiss() }.show()
            mDailyClipsFragment.guidRunning(true)
        }
    }
    /**
     * 特色视频奖励弹层
     * */
    private fun showFeatureRewardsDialog(coins :Int,rewardId:Int,type :String){
        // The same dialog serves queued config rewards and notification rewards; the type passed
        // in decides whether collecting removes an entry from the queue.
        MainDialogShowUtils.showUploadVideoFeaturedDialog(this,coins, rewardId, type,
            object : UploadVideoFeaturedDialogView.VideoFeaturedListener {
                override fun clickCollect(coins: Int, rewardId: Int, type: String) {
                    // Collecting reports the reward to the server and adds the coins to the
                    // balance with animation.
                    mPresenter.userCollectFeatureReward(rewardId)
                    setMoneyAnimation(true,coins,false,0)
                    when(type){
                        UploadVideoFeaturedDialogView.TYPE_FORM_CONFIG -> {
                            // The config dialog always shows the head of the queue, so removing
                            // index 0 drops the entry just collected before the next one is shown.
                            mFeatureRewardsList.removeAt(0)
                            showFeatureRewardsListQueue()
                        }
                        UploadVideoFeaturedDialogView.TYPE_FORM_NOTIFICATION ->{

                        }
                    }
                }
            })
    }
    /**
     * 特色视频奖励弹层弹窗处理
     * */
    private fun showFeatureRewardsListQueue(){
        // Shows only the head; the rest wait until it is collected.
        if (mFeatureRewardsList.isNotEmpty()){
            val rewards = mFeatureRewardsList.first()
            showFeatureRewardsDialog(rewards.coins,rewards.id,UploadVideoFeaturedDialogView.TYPE_FORM_CONFIG)
        }
    }
    /**
     * 弹窗队列处理
     * */
    private fun showWindowQueue(){
        if (mWindowBaseList.isNotEmpty()){
            // A head whose type is neither upgrade nor notice shows nothing and stays at the head.
            when(mWindowBaseList.first().type){
                WindowType.COIN_UPGRADE_WINDOW -> showGoldConversionOldUsersDialog()
                WindowType.NOTICE_WINDOW -> showBulletinWindowDialog()
            }
        }
    }

    /**
     * App更新提示
     * */
    private fun showSettingVersionDialog(bean: WindowBaseBean){
        MainDialogShowUtils.showSettingVersionDialog(this,bean,
            object :SettingVersionDialogView.SettingVersionDialogDismissListener{
                override fun download() {
                    // The download button goes to the store page through
                    // RequestHeaderInfoUtils.goPlay.
                    RequestHeaderInfoUtils.goPlay(this@MainActivity)
                }

                override fun settingDialogDismiss() {
                }
            })
    }
    /**
     * 公告栏
     * */
    private fun showBulletinWindowDialog(){
        // Playback pauses while the bulletin is open and resumes when it is dismissed, before the
        // next popup is shown.
        Jzvd.goOnPlayOnPause()
        MainDialogShowUtils.showBulletinWindowDialog(this,mWindowBaseList.first(),
            object :BulletinWindowDialogView.BulletinWindowDismissListener{
                override fun bulletinWindowDismiss() {
                    Jzvd.goOnPlayOnResume()
                    mWindowBaseList.removeAt(0)
                    showWindowQueue()
                }
            }
        )
    }

    /**
     * 金币转美金比例调整  弹框提示老用户
     * */
    private fun showGoldConversionOldUsersDialog(){
        Jzvd.goOnPlayOnPause()
        MainDialogShowUtils.showGoldConversionOldUsersDialog(mWindowBaseList.first(),this,object : GoldConversionOldUsersDialogView.GoldConversionNextListener{
            override fun goldConversionNext(coin : Int,cents: Int) {
                // The conversion takes the coins away and adds the cents, both animated. Example:
                // coin 1000 and cents 50 take the coin balance from 5000 to 4000 and the cent
                // balance from 120 to 170.
                setMoneyAnimation(true,  -coin,true,cents)
                Jzvd.goOnPlayOnResume()
                mWindowBaseList.removeAt(0)
                showWindowQueue()
            }
        })
    }

    /**
     * The indexes match the fragment order in initFragment; the feed uses this activity's own
     * UM_TAG.
     */
    private fun umPageStart(index: Int){
        when(index) {
            0 ->{
                NewVersionStatisticsUtils.general_video_click()
                MobclickAgent.onPageStart(UM_TAG)
            }
            1 ->{
                NewVersionStatisticsUtils.general_game_click()
                MobclickAgent.onPageStart(GameListFragment.UM_TAG)
            }
            2 ->{
                NewVersionStatisticsUtils.general_rewards_click()
                MobclickAgent.onPageStart(TreasureBoxAwardFragment.UM_TAG)
            }
            3 ->{
                NewVersionStatisticsUtils.general_me_click()
                MobclickAgent.onPageStart(UserInfoFragment.UM_TAG)
            }
        }
    }

    private fun umPageEnd(index: Int){
        when(index) {
            0 -> MobclickAgent.onPageEnd(UM_TAG)
            1 -> MobclickAgent.onPageEnd(GameListFragment.UM_TAG)
            2 -> MobclickAgent.onPageEnd(TreasureBoxAwardFragment.UM_TAG)
            3 -> MobclickAgent.onPageEnd(UserInfoFragment.UM_TAG)
        }
    }

    /**
     * Sends one tab-click analytics event, with the tab name in the last argument, for positions 0
     * to 3.
     */
    private fun szElementClickEvent(index: Int){
        when(index) {
            0 -> SensorUtils.addElementClickEvent("tab_click", null,null,null,null,null,"videos")
            1 -> SensorUtils.addElementClickEvent("tab_click", null,null,null,null,null,"game")
            2 -> SensorUtils.addElementClickEvent("tab_click", null,null,null,null,null,"rewards")
            3 -> SensorUtils.addElementClickEvent("tab_click", null,null,null,null,null,"me")
        }
    }

    private fun changeFragment(position: Int) {
        // The toolbar is changed before the page. Setting currentItem to a different page makes
        // the ViewPager call onPageSelected, which moves the page timing.
        changeToolBar(position)
        findViewById<ControlScrollViewPager>(R.id.mViewPager).currentItem = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * 页面切换统计
     * */
    override fun onPageSelected(newPosition: Int) {
        // Example: going from feed to rewards ends "Videos", starts the rewards tag, and sets
        // um_index to 2.
        umPageEnd(um_index)
        umPageStart(newPosition)
        um_index = newPosition
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun changeToolBar(position: Int) {
        // Each branch sets the same five top-bar views, so the order of tab switches does not
        // matter. The else branch covers position 3 and any other value.
        when (position) {
            0 -> {   //日报
                findViewById<View>(R.id.topbar).setVisible(true)
                findViewById<TimerMangerView>(R.id.mTimerMangerView).setVisible(true)
                findViewById<RelativeLayout>(R.id.mHeaderRedeemCodeText).setVisible(false)
                // In countdown mode the text and the button are exclusive and chosen by the
                // remaining time. Otherwise only the button shows, and only if unlocked.
                if (LoginUtils.showVoteCountdown){
                    if (ElvaRixConstant.VOTE_LOCKING_COUNT_DOWN > 0L){
                        findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(true)
                        findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(false)
                    }else{
                        findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
                        findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(true)
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(LoginUtils.reviewModeUnlocked)
                }
            }
            1 -> {   //游戏
                findViewById<View>(R.id.topbar).setVisible(true)
                findViewById<TimerMangerView>(R.id.mTimerMangerView).setVisible(false)
                findViewById<RelativeLayout>(R.id.mHeaderRedeemCodeText).setVisible(false)
                findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(false)
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
            }
            2 -> {  //奖励
                findViewById<View>(R.id.topbar).setVisible(true)
                findViewById<TimerMangerView>(R.id.mTimerMangerView).setVisible(false)
                findViewById<RelativeLayout>(R.id.mHeaderRedeemCodeText).setVisible(true)
                findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(false)
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
            }
            else -> {  //我的
                findViewById<View>(R.id.topbar).setVisible(false)
                findViewById<TimerMangerView>(R.id.mTimerMangerView).setVisible(false)
                findViewById<RelativeLayout>(R.id.mHeaderRedeemCodeText).setVisible(false)
                findViewById<RelativeLayout>(R.id.mHeaderReViewImageLayout).setVisible(false)
                findViewById<AppCompatTextView>(R.id.mHeaderReViewTimeDownText).setVisible(false)
            }
        }
    }

    /**
     * @desc 重置本地数据
     */
    private fun setLocalData() {
        // Resets per-session values in LoginUtils at launch: the game token, any upload JSON left
        // over, and the tab index (back to the feed).
        LoginUtils.MCCGameToken = ""
        LoginUtils.videoUpLoadJson = ""
        LoginUtils.currentyType = 0
        // Mute starts from the user's Wi-Fi setting and is applied by setPlayerVolume later in
        // initView.
        LoginUtils.isSilencing = LoginUtils.isWIFIMode
        checkMeBadgeIsShow()
    }

    private fun checkMeBadgeIsShow() {
        findViewById<BottomNavBar>(R.id.mBottomNavBar).checkMeBadge()
    }

    private fun refreshNumberOfChest(){
        // Only the local chest count changes here; the badge is redrawn from it.
        LoginUtils.treasureChestNum ++
        findViewById<BottomNavBar>(R.id.mBottomNavBar).checkChestBadge()
    }

    /**
     * 设置本地余额显示
     * */
    private fun setLocalMoneyText(){
        // Cents are shown through MoneyFormatUtils as dollars with two decimals, and coins with
        // commas from addComma.
        findViewById<ScrollingDigitalAnimation>(R.id.mDMoneyText).text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
        findViewById<ScrollingDigitalAnimation>(R.id.mCMoneyText).text = addComma(LoginUtils.coinBalance)
    }

    /**
     * @param isCoinAnimation    true = 逻辑金额变化，进行金币动画；false=无金币动画
     * @param increaseCoin       设置新增的金币数量
     * @param isCentAnimation    true = 逻辑金额变化，进行美金动画；false=无美金动画
     * @param increaseCents      设置新增的美金数量 单位是美分
     * */
    private fun setMoneyAnimation(isCoinAnimation: Boolean, increaseCoin:Int, isCentAnimation: Boolean, increaseCents:Int) {
        // Both new balances are computed from the old ones before anything is written back.
        // Example: 1200 coins plus 300 animates from "1200" to "1500", and 1500 is then stored.
        val newCoinBalance = LoginUtils.coinBalance + increaseCoin
        val newCentBalance = LoginUtils.centBalance + increaseCents
        if (isCoinAnimation) {
            findViewById<ScrollingDigitalAnimation>(R.id.mCMoneyText).setDuration(1500L)
            // The animated path passes plain toString values, while the static path below formats
            // with addComma.
            findViewById<ScrollingDigitalAnimation>(R.id.mCMoneyText).setNumberString(LoginUtils.coinBalance.toString(),(LoginUtils.coinBalance + increaseCoin).toString())
        } else if (isCoinAnimation.not()) {
            findViewById<ScrollingDigitalAnimation>(R.id.mCMoneyText).text = addComma(newCoinBalance)
        }

        if (isCentAnimation) {
            findViewById<ScrollingDigitalAnimation>(R.id.mDMoneyText).setDuration(1500L)
            findViewById<ScrollingDigitalAnimation>(R.id.mDMoneyText).setNumberString(
                MoneyFormatUtils.getTwoDecimalDollarsByCents(
                    LoginUtils.centBalance
                ), MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance + increaseCents))
        } else if (isCentAnimation.not()) {
            findViewById<ScrollingDigitalAnimation>(R.id.mDMoneyText).text = MoneyFormatUtils.getTwoDecimalDollarsByCents(newCentBalance)
        }

        // The balances are written back last, after both views have read the old values.
        LoginUtils.apply {
            coinBalance = newCoinBalance
            centBalance = newCentBalance
        }

    }
    /**
     * 获取计时器场景
     * */
    private fun getTimerSceneByPosition() = mCurrentPosition == 0

    /*设置视频声音*/
    private fun setPlayerVolume() {
        // Sets both channels to 0 when muted and to 1 otherwise, through the shared JZMediaManager
        // instance.
        if (LoginUtils.isSilencing) {
            JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f)
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f)
        }
    }

    /**
     * 计时器置为暂停
     * */
    private fun setProgressBar(){
        // At this point mCurrentPosition is still 0, so the feed scene is paused.
        TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused,getTimerSceneByPosition())
    }

    override fun isWhiteStatus(): Boolean = true

    fun isSwipeBackEnabled(): Boolean = false

}
