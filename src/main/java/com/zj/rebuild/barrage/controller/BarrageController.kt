/*
 * Runs a floating-comment ("barrage") layer on top of a video player controller, driven by the
 * player lifecycle callbacks it overrides. In full screen it adds a barrage container, top and
 * bottom operate bars and a seek indicator to the controller through addViewWithZPoint, each under
 * its own tag or weak reference. A BarrageDataStore is started, paused, stopped or destroyed as
 * play, pause, stop, completion and reset arrive. State shared across these calls (isHideBarrage,
 * isMaybePlaying, barrageContainer and the sets of switch and send views) decides whether
 * startBarrage attaches and resumes the barrage view. Double taps in full screen seek 15 seconds
 * back or forward, and a lock blocks new taps until delayed callbacks release it.
 */
package com.zj.rebuild.barrage.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.barrage.factory.BarrageDataStore
import com.zj.rebuild.barrage.factory.BarrageRepository
import com.zj.rebuild.barrage.pop.BarrageInputDialog
import com.zj.rebuild.barrage.widget.SeekVideoView
import com.zj.rebuild.base.controllers.AdController
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.views.ut.DPUtils

import java.lang.ref.WeakReference

/**
 * Abstract base that forwards its type parameter C to AdController and passes itself as
 * AdController's second type argument.
 */
@SuppressLint("InflateParams")
abstract class BarrageController<C> @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : AdController<C, BarrageController<C>>(c, attr, def) {
    /**
     * Tag keys used to add and remove the top bar, bottom bar and barrage container through the
     * controller's tagged view helpers.
     */
    private val mTopTagStr: String
    private val mBottomTagStr: String
    private val mBarrageTagStr: String
    var barrageContainer: FrameLayout? = null
    var toolsView: VideoToolsView<VideoSource>? = null
    /**
     * Set when a double-tap seek starts and cleared about 800 ms later (300 + 500 ms in
     * seekToNewProgress), so taps in between are ignored.
     */
    private var isLockSpeed: Boolean = false
    var mSeekView: SeekVideoView? = null
    private var barrageDataStore: BarrageDataStore? = null
    var isHideBarrage: Boolean = false
    /**
     * True only between onPlay and a following onStop or onCompleted; while false, startBarrage
     * attaches the container but does not start the barrage view.
     */
    private var isMaybePlaying: Boolean = false
    var mTopOperateView: ConstraintLayout? = null
    var mBottomOperateView: ConstraintLayout? = null
    var episodeInToolsView: TextView? = null
    var mSendBarrageDialog: BarrageInputDialog? = null
    /**
     * Views registered by addBarrageSwitchView; the sets are cleared in onPreToDismissFullScreen,
     * before the bars that own these views are removed.
     */
    var switchBarrageViews: MutableSet<View> = mutableSetOf()
    var barrageSendViews: MutableSet<View> = mutableSetOf()
    /**
     * Passed to BarrageDataStore.start as a progress source: returns whole seconds of the current
     * position only for the current bean's id (e.g. 12345 ms gives 12), otherwise -1.
     */
    private val onProgressGet: (progressID: String) -> Long = {
        if (it == curBean?.uniqueId.orEmpty()) curPlayingTime / 1000 else -1
    }

    init {
        fullScreen?.visibility = VISIBLE
        // initCusClickEvent posts its work, so the full-screen listener is set after construction
        // finishes.
        initCusClickEvent()
        mTopTagStr = "top_operate_bar"
        mBottomTagStr = "bottom_operate_bar"
        mBarrageTagStr = "barrage_view"
    }

    fun addBarrageSwitchView(
        vBarrageSwitch: View?, barrageSendViews: TextView?
    ) {
        // When barrage is off for this source, both views are hidden and never registered, so the
        // later enable and visibility loops never reach them.
        if (!isBarrageEnable()) {
            vBarrageSwitch?.visibility = INVISIBLE
            barrageSendViews?.visibility = INVISIBLE
            return
        }
        barrageSendViews?.apply {
            // The send view starts enabled only if playback is running; after that,
            // enableSendBarrageViews toggles it.
            isEnabled = controller?.isPlaying() == true
            this@BarrageController.barrageSendViews.add(this)
        }
        vBarrageSwitch?.also {
            switchBarrageViews.add(it)
        }
        vBarrageSwitch?.setOnClickListener {
            onBarrageClick(it)
        }
        barrageSendViews?.setOnClickListener {
            onBarrageCommentClick(it)
        }
    }

    /**是否显示弹幕相关功能 yotube是否开启，视频是否开启*/
    private fun isBarrageEnable(): Boolean {
        if (curBean?.sourceType == SourceDataType.YOUTUBE_VIDEO && LoginUtils.showYtbBarrage) return true
        if (curBean?.sourceType == SourceDataType.VIDEO && LoginUtils.showVideoBarrage) return true
        return false
    }

    /**开启关闭弹幕点击事件*/
    private fun onBarrageClick(v: View) {
        // Switch views carry isSelected equal to isHideBarrage, so passing !isSelected flips the
        // state: a selected (hidden) switch passes false and shows the barrage.
        showOrHideBarrage(!v.isSelected)
        onAnalytic(
            curBean, "float_open", if (isHideBarrage) "close" else "open"
        )
        // Send views are GONE while the barrage is hidden, and every registered switch is synced
        // to the new state.
        barrageSendViews.forEach {
            it.visibility = if (isHideBarrage) GONE else VISIBLE
        }
        switchBarrageViews.forEach {
            it.isSelected = isHideBarrage
        }
    }

    /**
     * 点击评论，弹出评论输入框
     */
    private fun onBarrageCommentClick(v: View) {
        onAnalytic(curBean, "float_input_box", "")
        // Banned accounts get a toast instead of the input dialog.
        if (LoginUtils.bannedComment) {
            ToastUtils.showAccountToast(
                context, context.getString(R.string.You_are_banned_for_comment_violation)
            )
        } else {
            // Passing false makes the dialog be created and wired on first use.
            getBarrageInputDialog(false)?.show()
        }
    }

    fun addSeekView() {
        mSeekView = SeekVideoView(context)
        val seekViewLp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        seekViewLp.setMargins(DPUtils.dp2px(7f), DPUtils.dp2px(18f), 0, 0)
        seekViewLp.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Z 30 places the seek view above the barrage container (7) and below the operate bars
        // (40).
        addViewWithZPoint(mSeekView, WeakReference(mSeekView), 30f, seekViewLp)
    }

    /**
     * 发送弹幕按钮使能控制。
     */
    fun enableSendBarrageViews(isEnable: Boolean) {
        barrageSendViews.forEach {
            it.isEnabled = isEnable
        }
    }

    override fun onFullMaxScreenChanged(isFull: Boolean, fromFocusChange: Boolean) {
        super.onFullMaxScreenChanged(isFull, fromFocusChange)
        // For focus-driven changes only super runs; barrage pops and bars are left untouched.
        if (fromFocusChange) return
        barrageDataStore?.clearPops()
        barrageDataStore?.updateFullScreenState(isFull)
        fullScreen?.isSelected = isFull
        if (!isFull) {
            mBottomOperateView?.visibility = GONE
            mTopOperateView?.visibility = GONE
        } else if (super.isFull()) {
            mBottomOperateView?.visibility = VISIBLE
            mTopOperateView?.visibility = VISIBLE
            bottomToolsBar?.setPadding(0, 0, 0, DPUtils.dp2px(55f))
        }
        // New layout params are needed because the container's alignment depends on
        // isFullMaxScreen.
        barrageContainer?.apply {
            layoutParams = getBarrageContainerLp()
            requestLayout()
        }
        // startBarrage repeats its own checks (full screen, enabled, not hidden, playing), so
        // calling it here is a no-op when any of them fails.
        startBarrage()
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        // The full-screen button is deselected on every change of this kind, unlike
        // onFullMaxScreenChanged, which mirrors isFull.
        fullScreen?.isSelected = false
        barrageContainer?.apply {
            layoutParams = getBarrageContainerLp()
            requestLayout()
        }
        if (isFull) startBarrage()
    }

    /**
     * Gives a 188 dp tall, full-width container with a 15 dp bottom margin, aligned to the top in
     * max full screen and to the bottom otherwise.
     */
    private fun getBarrageContainerLp(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPUtils.dp2px(188f)).apply {
            addRule(if (isFullMaxScreen()) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
            setMargins(0, 0, 0, DPUtils.dp2px(15f))
        }
    }

    /**
     * With nullable true (the default) it only returns the existing dialog or null, so dismiss
     * calls never create one. With false it creates the dialog once, pausing playback while it
     * shows, calling playIfReady on dismiss and logging sends.
     */
    private fun getBarrageInputDialog(nullable: Boolean = true): BarrageInputDialog? {
        if (nullable || mSendBarrageDialog != null) return mSendBarrageDialog
        mSendBarrageDialog = BarrageInputDialog(context, R.style.inputDialog)
        mSendBarrageDialog?.monitorShow {
            controller?.pause()
        }
        mSendBarrageDialog?.monitorDismiss {
            playIfReady()
        }
        mSendBarrageDialog?.monitorClick {
            onAnalytic(curBean, "float_send", "")
        }
        return mSendBarrageDialog
    }

    override fun onStop(path: String, isRegulate: Boolean) {
        super.onStop(path, isRegulate)
        // Stopping also drops the container reference, so the next startBarrage builds a new
        // FrameLayout and adds it again.
        stopBarrage()
        getBarrageInputDialog()?.dismiss()
        enableSendBarrageViews(false)
        isMaybePlaying = false
        barrageContainer = null
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        enableSendBarrageViews(false)
        // The store is paused rather than stopped, so startBarrage's resume can continue it.
        barrageDataStore?.pause()
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        getBarrageInputDialog()?.dismiss()
        isMaybePlaying = false
        stopBarrage()
    }

    override fun onSeekingLoading(path: String?) {
        super.onSeekingLoading(path)
        enableSendBarrageViews(false)
    }

    /**重置解除绑定**/
    override fun reset(
        isNow: Boolean,
        isRegulate: Boolean,
        isShowPlayBtn: Boolean,
        isShowThumb: Boolean,
        isShowBackground: Boolean,
        isSinkBottomShader: Boolean,
    ) {
        // The barrage is stopped before super.reset, and afterwards the store is destroyed and
        // nulled so the next startBarrage fetches a new instance.
        stopBarrage()
        super.reset(
            isNow, isRegulate, isShowPlayBtn, isShowThumb, isShowBackground, isSinkBottomShader
        )
        enableSendBarrageViews(false)
        barrageContainer?.removeAllViews()
        barrageDataStore?.destroy()
        barrageDataStore = null
    }

    override fun onLoading(path: String, isRegulate: Boolean) {
        super.onLoading(path, isRegulate)
        curBean?.let {
            val comment = it.videoTopComment
            // Builds "nickname: content" from the top comment, for example "Ann: hi", or an empty
            // text when there is none.
            val topCommentContent = if (comment == null) "" else "${it.nickname}: ${comment.content}"
            BarrageRepository.setInitialBarrages(
                context.getString(R.string.Write_a_floating_comment_and_join_the_online_discussion_),
                topCommentContent,
            )
        }
        enableSendBarrageViews(false)
    }

    override fun onRootClick(x: Float, y: Float) {
        // A tap while a pop is open only closes the pops and goes no further.
        if (barrageDataStore?.hasPop() == true) {
            barrageDataStore?.clearPops()
            return
        }
        // Outside full screen with playAutoFullScreen set, a tap enters full screen instead of
        // reaching super.
        if (!isFullScreen() && playAutoFullScreen) {
            onAnalytic(curBean, "video_click", "")
            fullScreen(true)
        } else {
            super.onRootClick(x, y)
        }
    }

    /**
     * Empty override: root double taps do nothing and super's handling is not called.
     */
    override fun onRootDoubleClick(x: Float, y: Float) {

    }

    override fun onFullScreenViewDoubleClick(x: Float, y: Float) {
        // Seeks only while playing or paused, and only when no earlier seek still holds the lock.
        if (controller?.isPlaying() == true || controller?.isPause(true) == true) {
            if (!isLockSpeed) {
                isLockSpeed = true
                // The rect covers the left half of the root view: a tap inside it gives 1 (back),
                // otherwise 2 (forward), e.g. width 1080 and x = 300 gives 1.
                val rect = Rect().apply {
                    left = 0
                    top = 0
                    right = rootView.width / 2
                    bottom = rootView.height
                }
                val seekToSec = if (rect.contains(x.toInt(), y.toInt())) 1 else 2
                mSeekView?.showSeekCircle(seekToSec)
                seekToNewProgress(seekToSec)
            }
        }
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        // Send views are enabled and isMaybePlaying is set before startBarrage, which needs that
        // flag.
        enableSendBarrageViews(true)
        isMaybePlaying = true
        if (!isHideBarrage) {
            startBarrage()
        }
    }

    override fun onPlayClick(fromUser: Boolean) {
        super.onPlayClick(fromUser)
        if (playAutoFullScreen && !isFullScreen()) {
            onAnalytic(curBean, "video_click", "")
        }
    }

    override fun onPreToDismissFullScreen(agree: () -> Unit) {
        // Releases the store, clears the registered views and removes both bars from the tagged
        // registry and from any parent. They are nulled so initToolsView inflates fresh ones;
        // super is called last with the agree callback.
        barrageDataStore?.clearPopsAndDisableTouchEvent()
        barrageDataStore?.release()
        barrageSendViews.clear()
        switchBarrageViews.clear()
        removeView(mTopTagStr, WeakReference(mTopOperateView))
        removeView(mBottomTagStr, WeakReference(mBottomOperateView))
        (mTopOperateView?.parent as? ViewGroup)?.removeView(mTopOperateView)
        (mBottomOperateView?.parent as? ViewGroup)?.removeView(mBottomOperateView)
        mBottomOperateView = null
        mTopOperateView = null
        super.onPreToDismissFullScreen(agree)
    }

    /**
     * 全屏播放下播放控制栏显示影藏事件切换
     */
    override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        super.onToolsBarChanged(isFullExpand, isResetNow)
        barrageDataStore?.onToolsBarExpand(isFullExpand)
        // The full-screen button is visible only for YouTube beans or contentType 2.
        val isEnable = curBean != null && (curBean?.isYoutube == true || curBean?.contentType == 2)
        fullScreen?.visibility = if (isEnable) VISIBLE else GONE
        when {
            isFullExpand && isFullMaxScreen() -> {
                bottomToolsBar?.setPadding(0, 0, 0, DPUtils.dp2px(55f))
                // The top bar is padded down to the lock-screen view's top offset.
                mTopOperateView?.setPadding(0, lockScreen?.top ?: 0, 0, 0)
                mBottomOperateView?.visibility = VISIBLE
                mTopOperateView?.visibility = VISIBLE
            }
            else -> {
                mBottomOperateView?.visibility = GONE
                mTopOperateView?.visibility = GONE
            }
        }
    }


    override fun onTrack(
        playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float
    ) {
        // The store gets track events only while playable, before super handles them.
        if (playAble) {
            barrageDataStore?.onTrack(end, formTrigDuration)
        }
        super.onTrack(playAble, start, end, formTrigDuration)
    }

    fun initToolsView(
        config: VideoToolsView.ToolsConfig, videoToolsViewEvent: VideoToolsView.OnVideoToolsViewEvent<VideoSource>,
        d: VideoSource?, p: Int
    ) {
        // Each bar is inflated once and reused until onPreToDismissFullScreen nulls it; building
        // the bottom bar also sets toolsView, which initData below depends on.
        if (null == mBottomOperateView) {
            mBottomOperateView = LayoutInflater.from(context)
                .inflate(R.layout.full_item_bottom_operate_bar, null, false) as? ConstraintLayout
            buildBottomOperateBar()

        }
        if (null == mTopOperateView) {
            mTopOperateView = LayoutInflater.from(context)
                .inflate(R.layout.full_item_top_operate_bar, null, false) as? ConstraintLayout
            buildTopOperateBar()
        }
        toolsView?.initData(
            d, p, videoToolsViewEvent, config
        )
    }

    /**
     * 全屏按钮点击事件
     */
    fun initCusClickEvent() {
        post {
            fullScreen?.setOnClickListener {
                // Clicks with no current bean are ignored.
                val v: VideoSource = curBean ?: return@setOnClickListener
                onAnalytic(v, "video_full", "")
                if (v.isYoutube || v.isEpisodeType) {
                    // Calls super's double-click handler directly, skipping this class's seeking
                    // override; only YouTube or episode sources react.
                    super.onFullScreenViewDoubleClick(0f, 0f)
                }
            }
        }
    }

    private fun buildBottomOperateBar() {
        // Starts hidden; onToolsBarChanged or onFullMaxScreenChanged shows it.
        mBottomOperateView?.visibility = GONE
        val barrageSendV = mBottomOperateView?.findViewById<TextView>(R.id.mSendBarrage)
        val barrageSwitchV = mBottomOperateView?.findViewById<View>(R.id.mBarrageToggle)
        // Registration goes through addBarrageSwitchView, which hides both views when barrage is
        // disabled for the current bean.
        addBarrageSwitchView(barrageSwitchV, barrageSendV)
        toolsView = mBottomOperateView?.findViewById(R.id.full_tools)
        episodeInToolsView = mBottomOperateView?.findViewById(R.id.full_tv_episode)
        val bottomRlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addViewWithZPoint(mBottomTagStr, WeakReference(mBottomOperateView), 40f, bottomRlp)
        // A new seek view is created each time the bottom bar is built.
        addSeekView()
    }

    private fun buildTopOperateBar() {
        mTopOperateView?.visibility = GONE
        val videoTitle = mTopOperateView?.findViewById<TextView>(R.id.mFullVideoTitle)
        // The title is read from the current bean only when the bar is built.
        videoTitle?.text = curBean?.desc
        mTopOperateView?.findViewById<ImageView>(R.id.mBarrageFullBack)?.setOnClickListener {
            super.onFullScreenViewDoubleClick(0f, 0f)
        }
        val topRlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPUtils.dp2px(48f))
        addViewWithZPoint(mTopTagStr, WeakReference(mTopOperateView), 40f, topRlp)
    }

    private fun startBarrage() {
        // The container is attached before the hide and playing checks, so it exists even while
        // the barrage view is not started.
        if (!isFullScreen()) return
        if (!isBarrageEnable()) return
        if (barrageDataStore == null) {
            barrageDataStore = BarrageDataStore.getInstance()
        }
        if (barrageContainer?.parent == null) {
            if (barrageContainer == null) {
                barrageContainer = FrameLayout(context)
            }
            val barrageContainerLp = getBarrageContainerLp()
            addViewWithZPoint(
                mBarrageTagStr, WeakReference(barrageContainer), 7f, barrageContainerLp
            )
        }
        if (isHideBarrage) return
        if (!isMaybePlaying) return
        // Returns when there is no container or start yields no view.
        val barrageView =
            barrageDataStore?.start(context, barrageContainer ?: return, curBean, onProgressGet)
                ?: return
        val barrageParent = barrageView.parent as? ViewGroup
        var needAdd = true
        // A view held by another parent is detached first; one already inside this container is
        // not added again, since addView rejects a child that already has a parent.
        if (null != barrageParent) {
            if (barrageParent != barrageContainer) {
                barrageParent.removeView(barrageView)
            } else {
                needAdd = false
            }
        }
        if (needAdd) {
            val viewP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            barrageContainer?.addView(barrageView, viewP)
        }
        barrageDataStore?.resume()
    }

    private fun stopBarrage() {
        // Does nothing when no store exists; otherwise stops it and calls removeView with the
        // barrage tag.
        barrageDataStore?.apply {
            stop()
            removeView(mBarrageTagStr)
        }
    }

    /**设置弹幕显示与否*/
    private fun showOrHideBarrage(isStop: Boolean, setOnly: Boolean = false) {
        // With setOnly true only the flag changes when showing; when hiding, the barrage always
        // stops, and when showing it restarts only if playing.
        isHideBarrage = isStop
        if (isHideBarrage) {
            stopBarrage()
        } else if (!setOnly && controller?.isPlaying() == true) {
            startBarrage()
        }
    }

    /**
     * 每次快退或快进15秒钟。
     */
    private fun seekToNewProgress(isWay: Int) {
        // Way 1 seeks back and any other value forward, e.g. at 60000 ms the target is 45000 or
        // 75000 ms.
        val sec = if (isWay == 1) -15 else 15
        val newProgress = curPlayingTime + sec * 1000
        controller?.seekTo(newProgress, true)
        // After 300 ms autoplay is requested; 500 ms after that the lock is released and the seek
        // view redraws.
        mSeekView?.postDelayed({
            controller?.autoPlayWhenReady(true)
            mSeekView?.postDelayed({
                isLockSpeed = false
                mSeekView?.changeDraw()
            }, 500)
        }, 300)
    }
}
