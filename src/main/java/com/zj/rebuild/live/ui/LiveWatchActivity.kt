/*
 * Runs the viewer side of a live room. It resolves a room from the id and query type in the
 * intent, fetches the room's info, starts playback through a controller that wraps the player
 * view, joins the room's message channel and sends incoming room events to the header, gift,
 * comment and status views. Lifecycle calls drive it: onResume refetches the info and plays again,
 * onPause stops playback, and onNewIntent leaves the old room before it loads the new one. Status
 * values from the fetch or from room messages switch between the playing view, a blurred leave
 * overlay and the end screen. Teardown runs once in destroyLive, which leaves the room, restores
 * the audio mode and cancels the coroutine scope.
 */
package com.zj.rebuild.live.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cc.live.player.CCLivePlayController
import com.cc.live.player.CCLivePlayer
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.share.ReportWithConfigPopWindow
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.provider.service.live.beans.im.LiveSparkChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveStatusChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserChangeMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserFollowMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserJoinMessageInfo
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.live.pop.LiveOnlineViewersPop
import com.zj.rebuild.live.pop.LivePersonalPop
import com.zj.rebuild.live.utils.LiveIMManagers
import com.zj.rebuild.live.utils.OnLiveCallBack
import com.zj.rebuild.live.widget.LiveHeaderListView
import com.zj.rebuild.live.widget.LiveIMMessageActionView
import com.zj.rebuild.live.widget.LiveUserHeaderView
import com.zj.rebuild.live.widget.LiveWatchBottomActionView
import com.zj.rebuild.personal.PersonalInfoActivity
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Serves as its own CoroutineScope on a Default-dispatcher scope, so bare launch calls run off the
 * main thread and stop once cancel() runs in destroyLive.
 */
class LiveWatchActivity : LiveBaseActivity(), CoroutineScope {
    companion object {

        const val query_type_liver_id = 1
        const val query_type_room_id = 2
        const val query_type_live_id = 3


        /**
         * Packs the three extras that preInitContent reads back, so the key strings in both places
         * must stay identical.
         */
        private fun buildIntent(context: Context, queryId: Int?, queryType: Int?, pic: String?): Intent {
            return Intent(context, LiveWatchActivity::class.java).apply {
                putExtra("queryId", queryId)
                putExtra("queryType", queryType)
                putExtra("pic", pic)
            }
        }

        /**
         * Starts nothing when context, queryId or queryType is null. pic may be null and only
         * feeds the blurred cover shown before live info arrives.
         */
        fun start(context: Context?, queryId: Int?, queryType: Int?, pic: String?) {
            if (context != null && queryId != null && queryType != null)
                context.startActivity(buildIntent(context, queryId, queryType, pic))
        }

        /**
         * With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities above
         * it cleared and gets the intent in onNewIntent rather than being recreated, which is why
         * onNewIntent leaves the current room and reloads.
         */
        fun startWithSingleTask(context: Context?, queryId: Int?, queryType: Int?, pic: String?) {
            if (context != null && queryId != null && queryType != null) {
                context.startActivity(buildIntent(context, queryId, queryType, pic).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            }
        }
    }

    // 分为 userId、roomId、liveId 查询
    private var queryId: Int = 0
    /**
     * Holds one of the query_type_ constants; preInitContent falls back to 0 when the extra is
     * missing.
     */
    private var queryType: Int = 0

    /**
     * Cancelled in destroyLive, after which the launch blocks in setLiveLeaveVisibility and
     * toLiveOverActivity no longer run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private var mChannelName: String = ""
    private var mAgoraToken: String = ""

    /**
     * Filled from the fetched info, with 0 when liveId is null, and used for reporting and the end
     * screen.
     */
    var mLiveId = 0
    /**
     * Set to the anchor's user id on each successful fetch. It is compared with user ids to decide
     * whether follow events concern the anchor and whether toHomePage opens a chat.
     */
    var mAnchorId: Int? = 0
    /**
     * Starts as the intent's pic and is replaced by the fetched cover, so the blurred background
     * switches to that cover once info loads.
     */
    var mPic: String? = ""

    /**
     * Taken once when the activity object is built and not reset by onNewIntent, so the watch time
     * sent to the end screen covers this whole instance.
     */
    private val mStartWatchTime = System.currentTimeMillis()

    /**
     * The lazy initializer reads mViewPlay, so the first access must come after initView assigns
     * it. The earliest access in this class is in initListener.
     */
    private val mController: LiveWatchController by lazy {
        LiveWatchController(mViewPlay, this)
    }

    /**
     * Only the delayed anchor pop is posted on this handler, so removeCallbacksAndMessages(null)
     * elsewhere cancels just that pending pop.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Replaced with a fresh UUID each time rooMessage registers a listener.
     */
    private var uniqueObserverCode: String = UUID.randomUUID().toString()
    /**
     * Changed only by liveStatusChang and starts at 1. While it is 3, the player's stats callback
     * stops driving the loading layer.
     */
    private var liveStatus = 1
    /**
     * Makes destroyLive run its teardown once, although both onPause (when finishing) and
     * onDestroy call it.
     */
    private var isLiveDestroyed = false
    private lateinit var mHeaderListView: LiveHeaderListView
    private lateinit var mUserHeaderView: LiveUserHeaderView
    private lateinit var mBottomActionView: LiveWatchBottomActionView
    private lateinit var mIvClose: ImageView
    private lateinit var mViewPlay: CCLivePlayer
    private lateinit var mClRoot: ConstraintLayout
    private lateinit var mMessageActionView: LiveIMMessageActionView
    private var mLiveIMManagers = LiveIMManagers()
    private lateinit var mLlLiveLeave: View
    private lateinit var mIvLiveLeave: LottieAnimationView
    private lateinit var mIvLoading: LottieAnimationView
    private lateinit var mFlLoading: FrameLayout
    lateinit var mLlLiveLeaveBgImg: ImageView
    private lateinit var mReportPop: ReportWithConfigPopWindow
    private var mLiveInfo: LiveInfoRetObj? = null
    private var lastUpdateTime = System.currentTimeMillis()
    private lateinit var mAudioManager: AudioManager

    override fun getContentId(): Int = R.layout.live_act_watch

    override fun preInitContent() {
        super.preInitContent()
        CCLivePlayController.isDebug = (false)
        // Both ids default to 0 when the extras are missing. onNewIntent calls this again after
        // setIntent, so the new values replace the old ones.
        queryId = intent.getIntExtra("queryId", 0)
        queryType = intent.getIntExtra("queryType", 0)
        mPic = intent.getStringExtra("pic")
    }


    override fun initView() {
        mHeaderListView = findViewById(R.id.live_watch_view_header)
        mUserHeaderView = findViewById(R.id.live_watch_view_user)
        mBottomActionView = findViewById(R.id.live_watch_view_action)
        mIvClose = findViewById(R.id.live_watch_close_live)
        mViewPlay = findViewById(R.id.live_watch_view_play)
        mClRoot = findViewById(R.id.live_watch_cl_root)
        mMessageActionView = findViewById(R.id.live_message_view)

        // setLiveLeaveDefaultBg reads mLlLiveLeaveBgImg, which initLiveLeave assigns.
        initLiveLeave()
        initLoading()
        initReportPopView()
        mMessageActionView.controlKeyboardLayout(mClRoot, this)

        //切换到通话模式并打开扬声器
        mAudioManager = (this.applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager).apply {
            // Restored to MODE_NORMAL in destroyLive, run when finishing or when the activity is
            // destroyed.
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = true
        }
    }

    /**
     * Starts the looping leave animation at once; only the container's visibility is switched
     * later.
     */
    private fun initLiveLeave() {
        mLlLiveLeave = findViewById(R.id.live_watch_ll_leave)
        mIvLiveLeave = findViewById(R.id.live_watch_iv_leave)
        mLlLiveLeaveBgImg = findViewById(R.id.live_watch_ll_live_bg_img)
        mIvLiveLeave.apply {
            imageAssetsFolder = "images/image_live_anchor_leave"
            setAnimation("live/live_leave.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }


    /**
     * The loading animation loops from creation, and later calls only toggle its container.
     */
    private fun initLoading() {
        mFlLoading = findViewById(R.id.live_watch_fl_loading)
        mIvLoading = findViewById(R.id.live_watch_iv_loading)
        mIvLoading.apply {
            imageAssetsFolder = "images/image_live_loading"
            setAnimation("live/live_page_loading.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun initReportPopView() {
        mReportPop = ReportWithConfigPopWindow()
        // A report is sent only when live info has loaded and carries a room id. The success toast
        // runs in the API's callback.
        mReportPop.initWithTypeLive(this) { _, report ->
            if (mLiveInfo != null) {
                val roomId: Int? = mLiveInfo?.roomId?.toInt()
                if (roomId != null) {
                    LiveApi.reportLive(mLiveId, roomId, null, report.id) {
                        ToastUtils.showAccountToast(this, getString(R.string.live_report_success))
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        mIvClose.setOnClickListener {
            // Stopping before finish halts playback at once. The rest of the teardown follows in
            // onPause through destroyLive, since isFinishing is then true.
            mController.stop()
            finish()
        }

        mController.onLiveCallBack = (object : OnLiveCallBack {
            override fun onStatsListener(stats: Int) {
                // stats is applied unchanged as the loading container's visibility, so the
                // controller's values are treated as View visibility constants.
                if (liveStatus == 3) return
                setLiveLoadingVisibility(stats)
            }

            override fun onErrorListener(code: Int) {
            }

            override fun onNetworkQuality(txQuality: Int, rxQuality: Int) {
            }

        })

        mMessageActionView.onKeyboardStateListener = (object : LiveIMMessageActionView.SoftKeyboardStateListener {
            // Hands the bottom bar's draft text to the keyboard input and takes it back on close,
            // so a typed comment survives opening and closing the keyboard.
            override fun onSoftKeyboardOpened(height: Int): String {
                return mBottomActionView.getCommentText()
            }

            override fun onSoftKeyboardClosed(content: String?) {
                mBottomActionView.setCommentText(content)
            }
        })

        mBottomActionView.onWatchBottomActionClickListener = (object : LiveWatchBottomActionView.OnWatchBottomActionClickListener {
            override fun onComment(view: View) {
                mMessageActionView.showComment()
            }

            override fun onGift(view: View) {
                mController.showGiftDialog(mLiveInfo, mBottomActionView)
            }

            override fun onReport(view: View) {
                mReportPop.show(view)
            }

            override fun onShare(view: View) {
                mController.shareDialog(mUserHeaderView, mLiveInfo)
            }
        })

        mUserHeaderView.onUserHeaderViewAction = (object : LiveUserHeaderView.OnUserHeaderViewAction {
            override fun onClickHeaderView() {
                mAnchorId?.apply {
                    showLivePersonalPop(this, false)
                }
            }

            override fun onFollowStatus(followStatus: Int, userId: Int) {
                // A follow of the anchor cancels the pending pop that onUserInfoUpdated scheduled.
                if (mAnchorId != userId) return
                handler.removeCallbacksAndMessages(null)
            }

            override fun onUserInfoUpdated(user: PersonalInfoBean) {
                // When followStatus is anything other than 1, an auto-closing anchor pop is
                // scheduled after 2 * 60 * 1000 = 120000 ms. Pausing or following the anchor
                // cancels it.
                if (user.followStatus != 1) {
                    handler.postDelayed({
                        mAnchorId?.apply {
                            showLivePersonalPop(this, true)
                        }
                    }, 2 * 60 * 1000)
                }
            }
        })

        mHeaderListView.onHeaderListClickListener = (object : LiveHeaderListView.OnHeaderListClickListener {
            override fun onClickHeaderView(user: LiveInfoRetObj.WatcherUser) {
                showLivePersonalPop(user.userId)
            }

            override fun onClickNumberView() {
                // The viewers pop needs the room id, so nothing opens before live info loads. The
                // current spark count is passed along from the user header.
                if (mLiveInfo != null) {
                    val roomId = mLiveInfo?.roomId?.toInt()
                    if (roomId != null) {
                        LiveOnlineViewersPop.show(this@LiveWatchActivity, mHeaderListView, false, mLiveId, roomId, object : LiveOnlineViewersPop.UpDateTopUser {
                            override fun onUpdateTopUser(total: Int, headList: MutableList<LiveInfoRetObj.WatcherUser>) {
                            }
                        }).updateSpark(mUserHeaderView.getSparkNum())
                    }
                }
            }
        })

        rooMessage()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Leaves the previous intent's room before the extras are replaced, because getLiveInfo
        // then joins whatever room it resolves.
        mLiveInfo?.apply {
            val liveId = liveId
            val roomId = roomId
            if (liveId != null && roomId != null) {
                mLiveIMManagers.leaveLiveRoom(false, liveId.toInt(), roomId.toInt(), LoginUtils.getUserId())
            }
        }
        setIntent(intent)
        preInitContent()
        getLiveInfo()
    }

    override fun onPause() {
        super.onPause()
        // Every pause stops playback and drops the pending anchor pop. Playback starts again from
        // onResume through getLiveInfo.
        mController.stop()
        handler.removeCallbacksAndMessages(null)
        // Only a finishing activity tears down here, so leaving the room and restoring audio
        // happen when the user exits rather than at onDestroy.
        if (isFinishing) {
            destroyLive()
        }
    }

    private fun destroyLive() {
        if (isLiveDestroyed) return
        isLiveDestroyed = true
        // 摧毁时。主动以watcher的方式退出
        mController.destroy()

        mLiveInfo?.apply {
            val liveId = liveId
            val roomId = roomId
            if (liveId != null && roomId != null) {
                mLiveIMManagers.leaveLiveRoom(false, liveId.toInt(), roomId.toInt(), LoginUtils.getUserId())
            }
        }

        // Undoes the MODE_IN_COMMUNICATION set in initView.
        mAudioManager.mode = AudioManager.MODE_NORMAL

        // Cancels this activity's coroutine scope, so a pending frame capture is dropped.
        cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on each resume, so returning from the background plays again and rejoins the
        // room with fresh info.
        getLiveInfo()
    }

    override fun onDestroy() {
        destroyLive()
        super.onDestroy()
    }

    private fun getLiveInfo() {
        val currentId = LoginUtils.getUserId()
        lastUpdateTime = System.currentTimeMillis()
        // The intent's or the previous cover is shown blurred while the request runs. Nothing on
        // this path hides it if the request fails.
        setLiveLeaveDefaultBg(View.VISIBLE)
        LiveApi.getLiveInfo(this, queryId, queryType) { isSuccess, liveInfoRetObj ->
            if (isSuccess) {
                mLiveInfo = liveInfoRetObj
                mLiveInfo?.apply {
                    mLiveId = liveId ?: 0
                    mAnchorId = userId
                    mPic = cover

                    //用户信息
                    mUserHeaderView.showLiveUserByUser(userId ?: 0)

                    //留言区间
                    mMessageActionView.initData(roomId,
                        liveId, userId ?: 0)

                    // 播放器展示
                    mChannelName = channelId.toString()
                    mAgoraToken = rtcToken.toString()
                    // Status 1 plays and joins the room, and if liveStatus was 3 it hides the
                    // overlay and resumes the controller. Status 3 also plays and joins but shows
                    // the leave overlay. Any other status goes to the end screen without a
                    // captured frame.
                    when (status) {
                        1 -> {
                            mController.play(mChannelName, mAgoraToken, "", currentId)
                            mLiveIMManagers.joinToLiveRoom(false, liveId ?: 0, roomId ?: 0, LoginUtils.getUserId())
                            if (liveStatus == 3) liveStatusChang(1, false)
                        }
                        3 -> {
                            // 暂停状态也播放并加入直播间
                            mController.play(mChannelName, mAgoraToken, "", currentId)
                            mLiveIMManagers.joinToLiveRoom(false, liveId ?: 0, roomId ?: 0, LoginUtils.getUserId())
                            liveStatusChang(3, false)
                        }
                        else -> {
                            toLiveOverActivity(false)
                        }
                    }

                    // For status 3 the blurred cover stays as the overlay background; for any
                    // other status it is hidden once info arrives.
                    if (status != 3) {
                        setLiveLeaveDefaultBg(View.GONE)
                    }

                    //当前星光值
                    mUserHeaderView.updateSparkNum(sparks)

                    // 头部展示
                    mHeaderListView.apply {
                        if (top3Watcher != null) {
                            // Passes 0 as the first argument, where live_user_change messages pass
                            // their userCount.
                            showHeaderList(0, top3Watcher!!)
                        }
                        showPeopleNumber(liveWatcher ?: 0)
                    }
                }
            }
        }
    }

    /**
     * Records the status before acting, so the player's stats callback can check it. Status 2 ends
     * the watch with a frame capture; any other unmatched value is only recorded.
     */
    private fun liveStatusChang(status: Int, isShowPlayBitmap: Boolean) {
        this.liveStatus = status
        when (status) {
            3 -> {
                setLiveLeaveVisibility(View.VISIBLE, isShowPlayBitmap)
                setLiveLoadingVisibility(View.GONE)
            }
            1 -> {
                setLiveLeaveVisibility(View.GONE, isShowPlayBitmap)
                mController.resume()
            }
            2 -> {
                toLiveOverActivity(true)
            }
            else -> {
            }
        }
    }

    /**
     * @param isShowBgNow true 使用bitmap填充背景。false 使用默认背景
     * */
    private fun setLiveLeaveVisibility(visibility: Int, isShowBgNow: Boolean) {
        // Captures the current frame off the main thread, then shows the background on the main
        // thread and fills it with a blurred copy. The overlay container below is switched at
        // once, before the capture finishes.
        if (isShowBgNow) {
            launch {
                val bitmap = mViewPlay.getBitmap()
                withContext(Dispatchers.Main) {
                    mLlLiveLeaveBgImg.visibility = visibility
                    Glide.with(this@LiveWatchActivity).load(bitmap)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8)))
                        .into(mLlLiveLeaveBgImg)
                }
            }
        } else {
            setLiveLeaveDefaultBg(visibility)
        }
        mLlLiveLeave.visibility = visibility
    }

    /**
     * 加载模糊的封面图作为背景
     * */
    private fun setLiveLeaveDefaultBg(visibility: Int) {
        // Hiding leaves the last loaded image in place; only showing it with a non-empty mPic
        // reloads it.
        mLlLiveLeaveBgImg.visibility = visibility
        if (visibility == View.VISIBLE) { //显示背景时刷新
            if (mPic.isNullOrEmpty().not()) {
                Glide.with(this).load(mPic)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8)))
                    .into(mLlLiveLeaveBgImg)
            }
        }
    }

    private fun setLiveLoadingVisibility(visibility: Int) {
        mFlLoading.visibility = visibility
    }

    private fun rooMessage() {
        val unique = UUID.randomUUID().toString()
        uniqueObserverCode = unique
        // Events that arrive after finishing starts or after destroy are dropped. Each branch
        // casts data to the message class paired with its type string.
        mLiveIMManagers.roomMessage(unique, this) { type, data ->

            if (this.isFinishing || this.isDestroy) {
                return@roomMessage
            }
            when (type) {
                "user_join" -> {
                    mMessageActionView.showJoinRoomMessage(data as LiveUserJoinMessageInfo)
                }

                "gift_received" -> {
                    mMessageActionView.showGiftsMessage(data as LiveGiftMessageInfo)
                }

                "user_follow" -> {
                    mMessageActionView.showUserFollowMessage(data as LiveUserFollowMessageInfo)
                }

                "spark_change" -> {
                    mUserHeaderView.updateSparkNum((data as LiveSparkChangMessageInfo).spark)
                }

                "live_user_change" -> {
                    (data as LiveUserChangeMessageInfo).apply {
                        topUsers?.let {
                            mHeaderListView.showHeaderList(userCount, topUsers!!)
                        }
                    }
                }

                "dan_mu" -> {
                    mMessageActionView.showMessage(data as LiveDanMuMessageInfo)
                }

                "live_status_change" -> {
                    // Status changes from the room take the same path as the initial fetch,
                    // without a frame capture.
                    liveStatusChang((data as LiveStatusChangMessageInfo).status, false)
                }

                "live_room_frozen" -> {
                    // A frozen room ends the watch and captures the last frame for the end screen.
                    toLiveOverActivity(true)
                }

                "live_room_warning" -> {

                }

                "user_kick_out" -> {

                }

            }
        }
    }

    /**
     * 查看直播间的用户情况
     * */
    @SuppressLint("CheckResult")
    private fun showLivePersonalPop(userId: Int, autoClose: Boolean = false) {
        // autoClose is true only for the timed pop scheduled from onUserInfoUpdated.
        LivePersonalPop.show(this, mHeaderListView, userId, false, autoClose).setOnPersonalPopListener(object : LivePersonalPop.OnPersonalPopListener {
            override fun onFollowStatus(followStatus: Int, userId: Int) {
                // Only follow changes on the anchor update the header's follow state and cancel
                // the pending timed pop.
                if (mAnchorId != userId) return
                mUserHeaderView.setFollowStatus(userId)
                handler.removeCallbacksAndMessages(null)
            }

            override fun onHomePage(userId: Int) {
                toHomePage(userId)
            }

            override fun onBlackStatus(isBlack: Boolean, userInfo: PersonalInfoBean) {
            }
        })
    }

    private fun toHomePage(userId: Int) {

        // A user other than the anchor opens the profile page, and so does any user when no anchor
        // id is known. The anchor opens a conversation instead.
        if (mAnchorId == null || userId != mAnchorId) {
            val intent = Intent(this, PersonalInfoActivity::class.java)
            intent.putExtra("target_user_id", userId)
            startActivity(intent)
        } else {
            ConversationActivity.start(this, userId)
        }
    }

    private fun toLiveOverActivity(isShowPlayBitmap: Boolean) {
        // Skipped once the activity is finishing or destroyed.
        if (this.isFinishing || this.isDestroy) {
            return
        }
        mController.stop()
        // Milliseconds since mStartWatchTime. For example, an object built at 1,000,000 and ended
        // at 1,090,000 gives 90,000 for the end screen.
        val overTime = System.currentTimeMillis() - mStartWatchTime
        launch {
            if (isShowPlayBitmap) {
                val bitmap = mViewPlay.getBitmap()
                // The frame goes to the end screen through a field on LiveOverActivity, not
                // through the intent.
                LiveOverActivity.bitmap = (bitmap)
            }
            withContext(Dispatchers.Main) {
                // With no anchor id, the end screen does not start and this activity does not
                // finish, although playback was already stopped above.
                mAnchorId?.apply {
                    LiveOverActivity.start(this@LiveWatchActivity,
                        this, overTime, mLiveId, mPic)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    finish()
                }
            }
        }
    }
}
