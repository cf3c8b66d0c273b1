/*
 * Runs the anchor's live-streaming screen. It reads the room object from the launching intent and
 * waits briefly before checking permissions through the controller. Once permissions are granted,
 * a countdown runs, after which the stream starts and the anchor joins the IM room. Room messages
 * from LiveIMManagers are dispatched by key to the message view, the header views and the warning
 * or frozen dialogs. Every resume re-fetches the anchor's live info; after the first countdown has
 * finished (isFirst), that fetch also rejoins the room and resumes the stream, while every pause
 * pauses the stream and leaves the room. Ending goes through a confirm dialog, the stopLive API
 * call, then toAnchorEndStreamingAct, which can capture a render-view bitmap off the main thread
 * before opening the end screen.
 */
package com.zj.rebuild.live.ui.anchor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cc.live.player.CCLiveRenderView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.live.beans.LiveOnlineUserInfo
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.provider.service.live.beans.im.LiveRoomWarningMessageInfo
import com.zj.provider.service.live.beans.im.LiveSparkChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveStatusChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserChangeMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserFollowMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserJoinMessageInfo
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.im.ConversationManager
import com.zj.rebuild.im.widget.BlockConfirmPop
import com.zj.rebuild.live.pop.LiveBaseDialog
import com.zj.rebuild.live.pop.LiveBlockWordPop
import com.zj.rebuild.live.pop.LiveOnlineViewersPop
import com.zj.rebuild.live.pop.LivePersonalPop
import com.zj.rebuild.live.ui.LiveBaseActivity
import com.zj.rebuild.live.utils.LiveIMManagers
import com.zj.rebuild.live.utils.LiveTimeUtils
import com.zj.rebuild.live.utils.OnLiveCallBack
import com.zj.rebuild.live.widget.LiveAnchorBottomActionView
import com.zj.rebuild.live.widget.LiveHeaderListView
import com.zj.rebuild.live.widget.LiveIMMessageActionView
import com.zj.rebuild.live.widget.LiveUserHeaderView
import com.zj.rebuild.personal.PersonalInfoActivity
import com.zj.views.list.listeners.ItemClickListener
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 直播 推流界面
 */
class LiveAnchorStreamingActivity : LiveBaseActivity(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Layout resource handed to the base class through getContentId.
     */
    private val contentId: Int = R.layout.live_act_anchor_streaming

    /**
     * 每个界面一个UUID 做消息监听回调
     */
    private var uniqueObserverCode: String = UUID.randomUUID().toString()

    /**
     * 播放推流控制器
     */
    private val mController: LiveAnchorStreamingController by lazy {
        // Built on first access, which must come after mCCLiveRenderView is assigned or the
        // lateinit read throws. In initView the addObserver call that first touches it comes after
        // that assignment.
        LiveAnchorStreamingController(this, mCCLiveRenderView)
    }

    /**
     * 直播房间运控制
     */
    private var mLiveIMManagers = LiveIMManagers()

    /**
     * 房间数据
     */
    private var mLiveRoomInfo: LiveRoomInfoRetObj? = null

    /**
     * 直播间信息对象，此类为服务端liveInfo接口返回数据类
     */
    var mLiveInfoRetObj: LiveInfoRetObj? = null

    /**
     * All views below are bound in initView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClRoot: ConstraintLayout
    private lateinit var mHeaderListView: LiveHeaderListView
    private lateinit var mUserHeaderView: LiveUserHeaderView
    private lateinit var mBottomActionView: LiveAnchorBottomActionView
    lateinit var mCCLiveRenderView: CCLiveRenderView
    private lateinit var mDtvNetStatus: AppCompatTextView

    /**
     * Countdown overlay made visible by startCountdown and hidden when the count reaches zero.
     */
    private lateinit var mLlCountdown: LinearLayout
    private lateinit var mTvCountdown: AppCompatTextView
    private lateinit var mMessageActionView: LiveIMMessageActionView

    /**
     * Kept so showStopLive and onBackPressed can check isShow and avoid stacking a second
     * stop-confirm dialog.
     */
    private var stopLiveDialog: LiveBaseDialog? = null
    /**
     * Kept so showWarningDialog can drop new warnings while one is still on screen, and so
     * onBackPressed can swallow back presses.
     */
    private var warningLiveDialog: LiveBaseDialog? = null

    //标记是否第一次进入
    private var isFirst: Boolean = false

    override fun getContentId(): Int {
        return contentId
    }

    override fun preInitContent() {
        super.preInitContent()
        // The cast is to a non-null type, so a missing or differently typed extra throws here;
        // start() only launches the activity when liveRoomInfo is non-null.
        mLiveRoomInfo = intent.getSerializableExtra(IntentKeyLiveRoomInfo) as LiveRoomInfoRetObj
    }

    override fun initData() {
        // The IM listener is registered before any room join, so messages are handled from the
        // moment startCountdown joins the room.
        initEvent()
        // Permission checking is delayed by 500 ms; the guard skips it if the activity has started
        // finishing or been destroyed in the meantime.
        Handler().postDelayed({
            if (!isFinishing && !isDestroy())
                verifyPermission()
        }, 500L)
    }

    override fun initListener() {
        // Only network quality is acted on: txQuality drives the status text, while rxQuality,
        // error codes and stats are ignored.
        mController.onLiveCallBack = (object : OnLiveCallBack {
            override fun onNetworkQuality(txQuality: Int, rxQuality: Int) {
                mController.showNetworkQuality(mDtvNetStatus, txQuality)
            }

            override fun onErrorListener(code: Int) {

            }

            override fun onStatsListener(stats: Int) {

            }
        })

        mBottomActionView.onBottomActionClickListener = (object : LiveAnchorBottomActionView.OnBottomActionClickListener {

            override fun onBlockWord(view: View) {
                // The block-word pop is created on the first tap and then reused; the keyboard
                // listener also resizes this same instance.
                if (mLiveBlockWordPop == null) {
                    mLiveBlockWordPop = LiveBlockWordPop.show(
                        this@LiveAnchorStreamingActivity,
                        mBottomActionView
                    )
                }
                mLiveBlockWordPop?.show()
            }

            override fun onCloseLive(view: View) {
                // Confirming the dialog calls stopLive with a finishing flag and a request for the
                // end-screen background bitmap.
                showStopLive(view, true)
            }

            override fun onComment(view: View) {
                mMessageActionView.showComment()
            }

            override fun onCameraFlip(view: View) {
                mController.switchCamera()
            }

            override fun onShare(view: View) {
                mController.share(mLiveRoomInfo)
            }
        })

        //人数
        mHeaderListView.onHeaderListClickListener = (object : LiveHeaderListView.OnHeaderListClickListener {
            override fun onClickHeaderView(user: LiveInfoRetObj.WatcherUser) {
                // Tapping an avatar in the top-watcher list opens the personal pop for that
                // viewer.
                showLivePersonalPop(user.userId)
            }

            override fun onClickNumberView() {

                // Nothing is shown until onResumeGetLiverLiveInfo has stored live info; a missing
                // liveId or roomId falls back to 0.
                if (mLiveInfoRetObj == null)
                    return

                mLiveInfoRetObj?.let {
                    val pop = LiveOnlineViewersPop.show(
                        this@LiveAnchorStreamingActivity,
                        mHeaderListView,
                        true,
                        it.liveId ?: 0,
                        it.roomId ?: 0,
                        object : LiveOnlineViewersPop.UpDateTopUser {
                            override fun onUpdateTopUser(
                                total: Int,
                                headList: MutableList<LiveInfoRetObj.WatcherUser>
                            ) {
                            }
                        })
                    // The viewer list is seeded with the spark count currently shown in the user
                    // header; tapping a row opens that viewer's personal pop, converting the row's
                    // userId with toInt.
                    pop.updateSpark(mUserHeaderView.getSparkNum())
                        .setItemClickListener(object : ItemClickListener<LiveOnlineUserInfo> {
                        override fun onItemClick(position: Int, v: View?, m: LiveOnlineUserInfo?) {
                            m?.userId?.let {
                                showLivePersonalPop(it.toInt())
                            }
                        }
                    })
                }
            }
        })

        mMessageActionView.onKeyboardStateListener = (object :
            LiveIMMessageActionView.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(height: Int): String? {
                // When the keyboard opens, the block-word pop, if it has been created, is resized
                // to the keyboard height.
                mLiveBlockWordPop?.setHeight(height)
                return null
            }

            override fun onSoftKeyboardClosed(content: String?) {

            }
        })

    }

    override fun initView() {
        mClRoot = findViewById(R.id.live_anchor_streaming_cl_root)
        mHeaderListView = findViewById(R.id.live_anchor_streaming_view_header_list)
        mUserHeaderView = findViewById(R.id.live_anchor_streaming_view_user)
        mBottomActionView = findViewById(R.id.live_anchor_streaming_view_bottom_action)
        mCCLiveRenderView = findViewById(R.id.live_anchor_streaming_view_render)
        mDtvNetStatus = findViewById(R.id.live_anchor_streaming_dtv_net_status)
        mLlCountdown = findViewById(R.id.live_anchor_streaming_ll_countdown)
        mTvCountdown = findViewById(R.id.live_anchor_streaming_tv_countdown)
        mMessageActionView = findViewById(R.id.live_anchor_streaming_message_view)

        mUserHeaderView.showLiveUserByLiveUser()
        // Registering the controller as a lifecycle observer also forces the lazy controller to be
        // built, here safely after mCCLiveRenderView is bound.
        lifecycle.addObserver(mController)
        mMessageActionView.controlKeyboardLayout(mClRoot, this)
        // Room id and live id come from the intent's room object and may be null; the user id
        // comes from LoginUtils.
        mMessageActionView.initData(
            mLiveRoomInfo?.roomId,
            mLiveRoomInfo?.activeLiveId,
            LoginUtils.getUserId()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity was finishing, onPause has already called destroyLive, so stopStream
        // and destroy are called a second time here.
        destroyLive()
        // Cancels the activity's coroutine scope, so a toAnchorEndStreamingAct coroutine still
        // pending is cancelled with it.
        cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        // Only super is called; a relaunch through start that reaches this instance via SINGLE_TOP
        // does not replace mLiveRoomInfo.
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The anchor's live info is fetched again on every resume.
        onResumeGetLiverLiveInfo()
    }


    override fun onPause() {
        super.onPause()
        // Whenever the screen stops being visible, the stream is paused and the IM room is left;
        // onResumeGetLiverLiveInfo rejoins and resumes only once isFirst is set.
        mController.pauseStream()
        //当界面不可见的时候，退出直播间
        mLiveRoomInfo?.let {
            mLiveIMManagers.leaveLiveRoom(
                true,
                it.activeLiveId ?: 0,
                it.roomId ?: 0,
                LoginUtils.getUserId()
            )
        }

        if (isFinishing) {
            destroyLive()
        }
    }

    override fun onBackPressed() {
        // Back is swallowed while either dialog is up. Otherwise it opens the stop-confirm dialog,
        // and super.onBackPressed runs only if that dialog does not report showing.
        if (stopLiveDialog?.isShow == true || warningLiveDialog?.isShow == true)
            return
        showStopLive(mMessageActionView, true)
        if (stopLiveDialog?.isShow == true)
            return
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The result for request code 10000 reruns verifyPermission, which either shows the
            // permission pop again or starts the preview and countdown.
            10000 -> {
                verifyPermission()
            }
        }
    }

    /**
     * 销毁
     */
    private fun destroyLive() {
        // The stream is stopped before the controller is destroyed; the message view is released
        // last.
        mController.stopStream()
        mController.destroy()
        mMessageActionView.onDestroy()
    }

    /**
     * 初始化消息监听
     */
    private fun initEvent() {
        //生成随机数，在消息监听多个界面的情况下，可以通过单独区分处理
        uniqueObserverCode = UUID.randomUUID().toString()
        // Each message arrives as a string key plus an untyped payload. Every branch casts obj to
        // the type for its key, so a mismatched payload throws ClassCastException. Messages
        // arriving after finish or destroy are dropped.
        mLiveIMManagers.roomMessage(uniqueObserverCode, this) { key, obj ->
            if (true == isFinishing || true == isDestroy())
                return@roomMessage
            when (key) {
                "user_join" -> {
                    mMessageActionView.showJoinRoomMessage(obj as LiveUserJoinMessageInfo)
                }
                "user_follow" -> {
                    mMessageActionView.showUserFollowMessage(obj as LiveUserFollowMessageInfo)
                }
                "gift_received" -> {
                    mMessageActionView.showGiftsMessage(obj as LiveGiftMessageInfo)
                }
                "dan_mu" -> {
                    mMessageActionView.showMessage(obj as LiveDanMuMessageInfo)
                }
                "live_status_change" -> {
                    obj as LiveStatusChangMessageInfo
                }
                "live_room_warning" -> {
                    val msg = obj as LiveRoomWarningMessageInfo
                    // Shows the warning with its reason list; it is ignored if a warning dialog is
                    // already showing.
                    showWarningDialog(msg.reasonText)
                }
                "live_room_frozen" -> {
                    // A frozen room ends the live through the API without finishing or capturing a
                    // bitmap. It also stops the stream locally at once instead of waiting for the
                    // API callback, and the frozen dialog's confirm is what finishes the screen.
                    stopLive(isFinish = false, isShowBgBitmap = false)
                    mController.stopStream()
                    val info = obj as LiveRoomWarningMessageInfo
                    // A null status becomes 0, which gives an empty duration in the frozen
                    // message.
                    showFrozenDialog(info.reasonText, info.status ?: 0L)
                }
                "live_user_change" -> {
                    val changeMessage = obj as LiveUserChangeMessageInfo
                    // Keeps the stored watcher count current so the stop-confirm dialog shows the
                    // latest number.
                    mLiveInfoRetObj?.liveWatcher = changeMessage.userCount
                    changeMessage.topUsers?.let { mHeaderListView.showHeaderList(changeMessage.userCount, it) }
                }
                "spark_change" -> {
                    val msg = obj as LiveSparkChangMessageInfo
                    // The spark total is pushed to the user header on every spark_change message.
                    mUserHeaderView.updateSparkNum(msg.spark)
                }
            }
        }
    }

    /**
     * 获取直播间房间信息
     */
    private fun onResumeGetLiverLiveInfo() {
        // Runs on every resume. A returned status of 2 means the live was interrupted, and the end
        // dialog is shown. Otherwise, after the first countdown has finished, the code rejoins the
        // IM room left in onPause and resumes the stream.
        LiveApi.getLiverLiveInfo(null) { success, liveInfo ->
            if (true == success && null != liveInfo) {
                mLiveInfoRetObj = liveInfo
                showLiveData()
                if (liveInfo.status == 2) {
                    showInterruptStopLiveDialog(getString(R.string.live_interrupt_end))
                } else if (isFirst) {
                    mLiveRoomInfo?.let {
                        val roomId = it.roomId
                        val liveId = it.activeLiveId
                        // The labelled return exits the whole callback, so resumeStream is also
                        // skipped when roomId or activeLiveId is null.
                        if (null == roomId || null == liveId)
                            return@getLiverLiveInfo
                        mLiveIMManagers.joinToLiveRoom(
                            true,
                            liveId,
                            roomId,
                            LoginUtils.getUserId()
                        )
                    }
                    mController.resumeStream()
                }

            }
        }
    }

    /**
     * 展示UI数据
     */
    private fun showLiveData() {
        mUserHeaderView.updateSparkNum(mLiveInfoRetObj?.sparks)
        mLiveInfoRetObj?.sparks?.let { mUserHeaderView.updateSparkNum(it) }
        // The header list is filled only when top3Watcher is present, using liveWatcher as the
        // count.
        mLiveInfoRetObj?.top3Watcher?.let {
            mHeaderListView.showHeaderList(mLiveInfoRetObj?.liveWatcher, it)
        }
    }

    /**
     * 展示观众个人信息
     */
    fun showLivePersonalPop(b: Int) {
        // b is the viewer's user id; the same value goes to the pop, the blockUser call and the
        // shared blocked-users set.
        LivePersonalPop.show(this, mHeaderListView, b, true)
            .setOnPersonalPopListener(object : LivePersonalPop.OnPersonalPopListener {
                override fun onBlackStatus(isBlack: Boolean, userInfo: PersonalInfoBean) {
                    // Block and unblock both go through a confirm pop first; LiveApi.blockUser is
                    // called only when it is confirmed.
                    BlockConfirmPop(mMessageActionView) {
                            LiveApi.blockUser(b, isBlack) {
                                // The toast and blocked-set entry happen only when blocking
                                // succeeds. A successful unblock removes the entry.
                                if (it && isBlack) {
                                    ToastUtils.showToast(
                                        this@LiveAnchorStreamingActivity,
                                        getString(R.string.live_has_been_blocked).format(userInfo.nickname),
                                        Gravity.BOTTOM
                                    )
                                    ConversationManager.blockedUsers.add(b)
                                } else if (it) {
                                    ConversationManager.blockedUsers.remove(b)
                                }
                            }
                        }.show()
                }

                override fun onFollowStatus(followStatus: Int, userId: Int) {
                }

                override fun onHomePage(userId: Int) {
                    // The profile screen receives the tapped user's id under the key
                    // target_user_id.
                    startActivity(Intent(this@LiveAnchorStreamingActivity, PersonalInfoActivity::class.java).apply {
                        putExtra("target_user_id", userId)
                    })
                }

            })
    }

    /**
     * 被迫停播弹窗
     *
     * @param messageList 主播违规提示
     */
    private fun showFrozenDialog(messageList: ArrayList<String>?, time: Long) {
        //时间获取
        var message: String = ""
        // time is treated as minutes and multiplied by 60 * 1000, e.g. 30 becomes 1,800,000 ms;
        // the returned pair is joined as first + second. Values of 0 or below, including -1, give
        // an empty duration.
        val duration: String = if (time > 0) {
            LiveTimeUtils.millisecondToHours(60 * time * 1000, this).run {
                first + second
            }
        } else ""
        // Each reason is wrapped in double quotes and appended with no separator, e.g. [a, b]
        // becomes "a""b".
        messageList?.forEach {
            message += "\"$it\""
        }
        //-1为永久
        message = if (time == -1L) {
            getString(R.string.live_frozen_permanent_message).format(message)
        } else {
            // The quoted reasons and the duration text fill the two placeholders of the timed
            // frozen message.
            getString(
                R.string.live_frozen_message
            ).format(message, duration)
        }
        LiveBaseDialog
            .show(
                this,
                mCCLiveRenderView,
                false
            )
            .showDialogData(
                null,
                message, null,
                object : LiveBaseDialog.OnDialogConfirmClickListener {
                    override fun onConfirm() {
                        // Confirming ends the screen with a captured background bitmap; the API
                        // stop was already requested when the frozen message arrived.
                        toAnchorEndStreamingAct(
                            isFinish = true,
                            isShowBgBitmap = true
                        )
                    }
                }
            )
    }

    /**
     * 因意外中断直播的弹窗
     */
    private fun showInterruptStopLiveDialog(reasonText: String) {
        LiveBaseDialog
            .show(
                LiveAnchorStreamingActivity@ this,
                mMessageActionView,
                false
            )
            .showDialogData(
                null,
                reasonText,
                null,
                object : LiveBaseDialog.OnDialogConfirmClickListener {
                    override fun onConfirm() {
                        // Confirming the interruption dialog finishes the screen without capturing
                        // a bitmap, since the stream is no longer live.
                        toAnchorEndStreamingAct(
                            isFinish = true,
                            isShowBgBitmap = false
                        )
                    }
                }
            )
    }

    /**
     * 停止直播确认弹窗
     *
     * @param isShowBgBitmap 是否显示直播结束的背景预览图
     */
    private fun showStopLive(view: View, isShowBgBitmap: Boolean) {
        // At most one stop-confirm dialog at a time; repeated close taps or back presses while it
        // shows do nothing.
        if (stopLiveDialog?.isShow == true)
            return

        stopLiveDialog = LiveBaseDialog
            .show(LiveAnchorStreamingActivity@this, view, false)

        stopLiveDialog?.showDialogData(
            null,
            "${mLiveInfoRetObj?.liveWatcher ?: ""}${getString(R.string.live_stop_dialog_message)}",
            object : LiveBaseDialog.OnDialogCancelClickListener {
                override fun onCancel() {

                }
            }, object : LiveBaseDialog.OnDialogConfirmClickListener {
                override fun onConfirm() {
                    // isShowBgBitmap is passed through so the end screen gets the render-view
                    // bitmap when requested.
                    stopLive(isFinish = true, isShowBgBitmap = isShowBgBitmap)
                }
            })

    }

    /**
     * 主播警告弹窗
     *
     * @param messageList 主播违规提示
     */
    private fun showWarningDialog(messageList: ArrayList<String>?) {
        // While a warning dialog is showing, later warnings are dropped rather than queued.
        if (warningLiveDialog?.isShow == true)
            return

        warningLiveDialog = LiveBaseDialog
            .show(LiveAnchorStreamingActivity@this, mMessageActionView, false)

        var message = ""
        messageList?.forEach {
            message += "\"$it\""
        }
        // The quoted reasons, built the same way as in showFrozenDialog, fill the single
        // placeholder of the warning text.
        message = getString(R.string.live_warning_message)
            .format(message)
        warningLiveDialog?.showDialogData(null, message, null, object : LiveBaseDialog.OnDialogConfirmClickListener {
            override fun onConfirm() {

            }
        })
        warningLiveDialog?.showCountdown(5)
    }

    /**
     * 开始本地直播预览
     */
    private fun verifyPermission() {
        // The controller re-reads the permission state before it is queried, so this method gives
        // a fresh answer after the permission result arrives.
        mController.initVerifyPermission()
        if (!mController.getPermissionStatus()) {
            mController.showLivePermissionsPop(mUserHeaderView)
        } else {
            // Any permission pop still open from an earlier denial is dismissed before the live is
            // initialised.
            mController.mLivePermissionsPop?.takeIf { it.isShowing() == true }?.dismiss()
            // Camera facing comes from the intent and defaults to front-facing when the extra is
            // absent.
            mController.initLive(intent.getBooleanExtra(IntentKeyIsFrontFacing, true))
            startCountdown()
        }
    }

    /**
     * 开始直播 倒计时
     */
    private fun startCountdown() {
        mLlCountdown.visibility = View.VISIBLE
        // The controller reports a count, and the shown number is one less, e.g. a callback value
        // of 3 shows 2; a value of 1 or below ends the countdown.
        mController.startCountdown() countdown@{ countdown ->
            var i = countdown - 1
            if (i <= 0) {
                // isFirst is set even when the room status is 2, so later resumes still go through
                // the rejoin-and-resume path.
                isFirst = true
                mLlCountdown.visibility = View.GONE
                mHeaderListView.visibility = View.VISIBLE
                mUserHeaderView.visibility = View.VISIBLE
                mBottomActionView.visibility = View.VISIBLE
                mMessageActionView.visibility = View.VISIBLE
                // Streaming starts with the room's channel id and token, and the IM room is
                // joined, only when the room status is not 2.
                if (mLiveRoomInfo?.status != 2L) {
                    mController.startStream(mLiveRoomInfo?.activeLiveChannelId, mLiveRoomInfo?.token)
                    mLiveRoomInfo?.let {
                        val roomId = it.roomId
                        val liveId = it.activeLiveId
                        if (null == roomId || null == liveId)
                            // Leaves this callback before the text update, so the final value is
                            // not written when the room ids are missing.
                            return@countdown
                        mLiveIMManagers.joinToLiveRoom(
                            true,
                            liveId,
                            roomId,
                            LoginUtils.getUserId()
                        )
                    }
                }
            }
            // Runs on every tick, including the one that hides the overlay, so the last value
            // written is 0 or below.
            mTvCountdown.text = "$i"
        }
    }

    /**
     * 停播并关闭本界面
     *
     * @param isFinish 是否销毁当前界面
     * @param isShowBgBitmap 是否显示直播结束的背景预览图
     */
    private fun stopLive(isFinish: Boolean, isShowBgBitmap: Boolean) {
        // The live is ended through the API. Only on success is the stream stopped and the end
        // flow started, so a failed call leaves the stream and screen as they are.
        mLiveRoomInfo?.also { //主播关闭直播间
            LiveApi.stopLive(
                this,
                it.activeLiveId ?: 0,
                it.roomId ?: 0
            ) { success, _ ->
                if (true == success) {
                    mController.stopStream()
                    toAnchorEndStreamingAct(isFinish, isShowBgBitmap)
                }
            }
        }

    }

    /**
     * Created lazily in onBlockWord; it stays null until the first tap, which is why the keyboard
     * listener uses a safe call.
     */
    private var mLiveBlockWordPop: LiveBlockWordPop? = null

    /**
     * 开启主播结束界面
     *
     * @param isFinish 是否销毁当前界面
     * @param isShowBgBitmap 是否显示直播结束的背景预览图
     */
    private fun toAnchorEndStreamingAct(isFinish: Boolean, isShowBgBitmap: Boolean) {
        // Runs on the activity's Default-dispatcher scope, so the bitmap capture happens off the
        // main thread. Only when both flags are true is the bitmap handed to the end activity
        // through its static field.
        launch {
            if (isFinish && isShowBgBitmap) {
                //生成预览图
                val bitmap = mCCLiveRenderView.getBitmap()
                //主界面获取数据
                LiveAnchorEndStreamingActivity.bitmap = (bitmap)
            }
            //主界面UI要在主线程中操作
            withContext(Dispatchers.Main) {
                // With isFinish false, the coroutine has no visible effect; the frozen-room path
                // relies on this to stop without leaving the screen.
                if (isFinish) {
                    // Room id, live id and cover come from the live info fetched on resume, so
                    // they are null if that fetch never succeeded.
                    LiveAnchorEndStreamingActivity.start(
                        this@LiveAnchorStreamingActivity,
                        mLiveInfoRetObj?.roomId,
                        mLiveInfoRetObj?.liveId,
                        mLiveInfoRetObj?.cover
                    )
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys shared by start, preInitContent and verifyPermission.
         */
        private const val IntentKeyLiveRoomInfo = "liveRoomInfo"
        private const val IntentKeyIsFrontFacing = "isFrontFacing"

        /**
         * @param isFrontFacing 默认true  摄像头设置前置
         * @param liveRoomInfo 直播房间数据对象
         */
        fun start(context: Context?, liveRoomInfo: LiveRoomInfoRetObj?, isFrontFacing: Boolean = true) {
            // Nothing is launched when either context or liveRoomInfo is null.
            context?.also { ctx ->
                liveRoomInfo?.also {
                    ctx.startActivity(Intent(ctx, LiveAnchorStreamingActivity::class.java).apply {
                        putExtra(IntentKeyLiveRoomInfo, it)
                        putExtra(IntentKeyIsFrontFacing, isFrontFacing)
                        //加此标志位的Intent会被返回到栈顶的Activity处理，而不会被新建
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }
            }
        }
    }
}
