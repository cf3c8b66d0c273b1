package com.zj.player.z

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.zj.player.full.Transaction
import com.zj.player.full.TrackOrientation
import com.zj.player.interfaces.VideoDetailIn
import com.zj.player.ut.Controller
import java.lang.ref.WeakReference

/**
 * The view of a video: thumbnail, blurred background, play button, tools bar (speed, mute, full
 * screen, seek bar) and overlays, over the render of the ZController bound to it. Full screen moves
 * the video root into the activity's content view.
 */
open class ZVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Controller {

    var controller: ZController<*, *>? = null
        private set
    var videoRoot: RelativeLayout? = null; protected set
    var backgroundView: ImageView? = null; protected set
    var thumbView: ImageView? = null; protected set
    var vPlay: View? = null; protected set
    var loadingView: View? = null; protected set
    var bottomToolsBar: View? = null; protected set
    var speedView: TextView? = null; protected set
    var muteView: View? = null; protected set
    var fullScreenView: View? = null; protected set
    var seekBar: SeekBar? = null; protected set
    var seekBarSmall: SeekBar? = null

    /** 0 hides the icon, 1 shows it, 2 shows it in full screen only, 3 shows it (while playing). */
    @get:JvmName("muteIconEnableState") @set:JvmName("muteIconEnableState")
    var muteIconEnable: Int = 1
        set(value) { field = value; updateToolsIcons() }
    @get:JvmName("speedIconEnableState") @set:JvmName("speedIconEnableState")
    var speedIconEnable: Int = 1
        set(value) { field = value; updateToolsIcons() }
    private var playIconState: Int = 1

    /** The full-screen button and the screen-lock button of the tools bar. */
    val fullScreen: View? get() = fullScreenView
    var lockScreen: View? = null; protected set

    /** The playing position in ms, as last reported by the player. */
    var curPlayingTime: Long = 0L; private set
    private var videoTotalTime = 0L

    /** The length of the video in ms, once the player has told it. */
    fun getVideoTotalTime() = videoTotalTime

    /** Plays on when the bound player has its video ready. */
    fun playIfReady() {
        val c = controller ?: return
        if (c.isReady() || c.isPause()) c.playOrResume()
    }

    fun setMuteIconEnable(enable: Int) { muteIconEnable = enable }

    fun setSpeedIconEnable(enable: Int) { speedIconEnable = enable }

    /** The play button's state, in the icons' codes; 0 keeps it hidden. */
    fun setPlayIconEnable(enable: Int) {
        playIconState = enable
        if (enable == 0) vPlay?.visibility = GONE
    }

    fun getPlayIconEnable() = playIconState

    /** Mutes or unmutes the bound player. */
    fun setVolume(isMute: Boolean) {
        muteView?.isSelected = isMute
        controller?.setVolume(if (isMute) 0 else volumeBeforeMute)
    }

    fun isPlaying(accurate: Boolean = false) = controller?.isPlaying(accurate) == true

    /** A time in ms as m:ss, or h:mm:ss from an hour on; 45000 gives 0:45. */
    fun getDuration(ms: Long): String {
        val t = ms.coerceAtLeast(0) / 1000
        val h = t / 3600
        val m = t / 60 % 60
        val sec = t % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, sec) else String.format("%d:%02d", m, sec)
    }

    @get:JvmName("isFullScreenState") var isFullScreen = false; private set
    @get:JvmName("isFullMaxScreenState") var isFullMaxScreen = false; private set
    val isMaxFull get() = isFullMaxScreen
    var isPlayable = true
    var isInterrupted = false
    var scrollXEnabled = true
    var isCompleted = false; protected set
    private var interruptPlayBtnAnim = false
    private var playingStateListener: ((ZVideoView) -> Unit)? = null
    private var videoDetailIn: VideoDetailIn? = null
    private var fullScreenContent: View? = null
    private val overlays = mutableMapOf<Any?, MutableList<WeakReference<View>>>()
    private var originParent: ViewGroup? = null
    private var originIndex = 0
    private var originParams: ViewGroup.LayoutParams? = null
    private val speeds = floatArrayOf(1f, 1.5f, 2f)
    private var speedIndex = 0
    private var volumeBeforeMute = 100
    private val touchListener by lazy { ZVideoTouchListener(context, this, TouchInterruptCheck(this)) }

    init {
        initView()
        onViewInit()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val root = RelativeLayout(context)
        videoRoot = root
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(backgroundView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        thumbView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        root.addView(thumbView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val size = (resources.displayMetrics.density * 48).toInt()
        vPlay = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_media_play)
            setOnClickListener { onPlayClick(true) }
        }
        root.addView(vPlay, RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        loadingView = ProgressBar(context).apply { visibility = GONE }
        root.addView(loadingView, RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; visibility = GONE }
        bottomToolsBar = bar
        speedView = TextView(context).apply { setTextColor(Color.WHITE); text = "1.0X"; setOnClickListener { requestNewSpeed(nextSpeed()) } }
        muteView = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_lock_silent_mode_off)
            setOnClickListener { onMuteClick(!isSelected) }
        }
        seekBar = SeekBar(context).apply { setOnSeekBarChangeListener(seekListener) }
        fullScreenView = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_crop)
            setOnClickListener { onFullScreenClick(Transaction(!isFullScreen, true)).let { t -> fullScreen(t.isFull, false, t.payloads) } }
        }
        bar.addView(speedView)
        bar.addView(seekBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(muteView, LinearLayout.LayoutParams(size, size))
        bar.addView(fullScreenView, LinearLayout.LayoutParams(size, size))
        root.addView(bar, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        seekBarSmall = SeekBar(context).apply { isEnabled = false; setPadding(0, 0, 0, 0) }
        root.addView(seekBarSmall, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.setOnTouchListener(touchListener)
        muteView?.isSelected = globalMuteDefault && getMuteDefault()
    }

    private val seekListener get() = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(s: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) controller?.seekTo(progress.toLong(), true)
        }

        override fun onStartTrackingTouch(s: SeekBar?) = Unit
        override fun onStopTrackingTouch(s: SeekBar?) = Unit
    }

    private fun nextSpeed(): Float {
        speedIndex = (speedIndex + 1) % speeds.size
        return speeds[speedIndex]
    }

    private fun updateToolsIcons() {
        fun state(enable: Int) = when {
            enable == 1 || enable == 3 -> VISIBLE
            enable == 2 && isFullScreen -> VISIBLE
            else -> GONE
        }
        muteView?.visibility = state(muteIconEnable)
        speedView?.visibility = state(speedIconEnable)
    }

    /** Called once the views are made; subclasses adapt them here. */
    protected open fun onViewInit() = Unit

    open fun getMuteDefault(): Boolean = true

    fun setVideoDetailIn(detailIn: VideoDetailIn?) {
        videoDetailIn = detailIn
    }

    fun setPlayingStateListener(l: ((ZVideoView) -> Unit)?) {
        playingStateListener = l
    }

    fun getVideoRootView(): RelativeLayout? = videoRoot

    /** Binds or unbinds the player; the player then reports its state here. */
    open fun setController(c: ZController<*, *>?) {
        if (controller === c) return
        controller = c
        c?.updateViewController(c.runningName, this)
        if (c == null) reset(true)
    }

    val isBindingController: Boolean get() = controller != null

    /** The player tells the view that it is bound to it, or (null) that it went to another view or was released. */
    override fun onControllerBind(controller: ZController<*, *>?) {
        this.controller = controller
    }

    override fun getControllerRootView(): ViewGroup? = videoRoot

    // ---- player events ----

    override fun onPrepare(path: String, videoSize: Long, isRegulate: Boolean) {
        loadingView?.visibility = GONE
        seekBar?.max = 100
    }

    override fun onLoading(path: String, isRegulate: Boolean) {
        loadingView?.visibility = VISIBLE
        vPlay?.visibility = GONE
    }

    open fun onLoaded() {
        loadingView?.visibility = GONE
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        isCompleted = false
        onLoaded()
        vPlay?.isSelected = true
        showOrHidePlayBtn(false)
        thumbView?.visibility = GONE
        onToolsBarChanged(isFullScreen, false)
        controller?.setVolume(if (muteView?.isSelected == true) 0 else volumeBeforeMute)
        playingStateListener?.invoke(this)
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        vPlay?.isSelected = false
        showOrHidePlayBtn(true)
        playingStateListener?.invoke(this)
    }

    override fun onStop(path: String, isRegulate: Boolean) {
        reset(false, isRegulate)
        playingStateListener?.invoke(this)
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        isCompleted = true
        completing(path, isRegulate)
        playingStateListener?.invoke(this)
    }

    /** What the view shows when a video ends: the play button and the thumbnail again. */
    open fun completing(path: String, isRegulate: Boolean) {
        vPlay?.isSelected = false
        showOrHidePlayBtn(true)
        thumbView?.visibility = VISIBLE
        if (clearControllerWhenCompleted()) setController(null)
    }

    open fun clearControllerWhenCompleted(): Boolean = false

    override fun onDestroy(path: String?, isRegulate: Boolean) {
        reset(true, isRegulate)
    }

    override fun onError(e: Exception?) {
        loadingView?.visibility = GONE
        vPlay?.isSelected = false
        showOrHidePlayBtn(true)
    }

    override fun onSeekChanged(seek: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long) {
        curPlayingTime = played
        videoTotalTime = videoSize
        if (!fromUser) seekBar?.progress = seek
        seekBarSmall?.progress = seek
    }

    override fun updateCurPlayerInfo(volume: Int, speed: Float) {
        speedView?.text = "${speed}X"
    }

    // ---- user actions ----

    open fun onPlayClick(fromUser: Boolean) {
        val c = controller ?: return
        if (c.isPlaying()) c.pause() else c.playOrResume()
    }

    open fun onMuteClick(nextState: Boolean) {
        muteView?.isSelected = nextState
        controller?.setVolume(if (nextState) 0 else volumeBeforeMute)
    }

    /** Steps the playing speed on, as the speed button does. */
    fun onSpeedClick() = requestNewSpeed(nextSpeed())

    open fun requestNewSpeed(nextSpeed: Float) {
        controller?.setSpeed(nextSpeed)
    }

    /** May change the requested transaction; the returned one is carried out. */
    open fun onFullScreenClick(transaction: Transaction): Transaction = transaction

    open fun onRootClick(x: Float, y: Float) {
        if (!isFullScreen) onPlayClick(true)
        else onToolsBarChanged(bottomToolsBar?.visibility != VISIBLE, false)
    }

    open fun onRootDoubleClick(x: Float, y: Float) = onPlayClick(true)

    open fun onFullScreenViewDoubleClick(x: Float, y: Float) = onPlayClick(true)

    open fun onTouchActionEvent(videoRoot: View?, event: MotionEvent, lastX: Float, lastY: Float, orientation: TrackOrientation?): Boolean = false

    open fun onEventEnd(formTrigDuration: Float, parseAutoScale: Boolean): Boolean {
        onTrack(isPlayable, false, true, formTrigDuration)
        return true
    }

    open fun onTracked(isStart: Boolean, offsetX: Float, offsetY: Float, easeY: Float, formTrigDuration: Float) {
        onTrack(isPlayable, isStart, false, formTrigDuration)
    }

    open fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) = Unit

    open fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        bottomToolsBar?.visibility = if (isFullExpand) VISIBLE else GONE
    }

    open fun onFullKeyEvent(code: Int, event: KeyEvent): Boolean = false

    fun setInterruptPlayBtnAnim(interrupt: Boolean) {
        interruptPlayBtnAnim = interrupt
    }

    fun showOrHidePlayBtn(isShow: Boolean, withState: Boolean = false) {
        val v = vPlay ?: return
        v.animate().cancel()
        v.visibility = if (isShow && playIconState != 0) VISIBLE else GONE
        if (withState) v.isSelected = !isShow
        if (isShow && !interruptPlayBtnAnim) {
            v.alpha = 0f
            v.animate().alpha(1f).setDuration(150).start()
        } else v.alpha = 1f
    }

    /** Back to the still state: play button, thumbnail and background shown, tools hidden. */
    open fun reset(
        isNow: Boolean = false,
        isRegulate: Boolean = false,
        isShowPlayBtn: Boolean = isPlayable,
        isShowThumb: Boolean = true,
        isShowBackground: Boolean = true,
        isSinkBottomShader: Boolean = false
    ) {
        loadingView?.visibility = GONE
        vPlay?.isSelected = false
        showOrHidePlayBtn(isShowPlayBtn)
        thumbView?.visibility = if (isShowThumb) VISIBLE else GONE
        backgroundView?.visibility = if (isShowBackground) VISIBLE else GONE
        seekBar?.progress = 0
        seekBarSmall?.progress = 0
        onToolsBarChanged(false, isNow)
    }

    // ---- full screen ----

    /** True while the bottom tools bar is fully shown. */
    fun isFull() = bottomToolsBar?.visibility == VISIBLE

    @get:JvmName("isFullState") val isFull: Boolean get() = isFull()

    fun isFullScreen() = isFullScreen

    fun isFullMaxScreen() = isFullMaxScreen

    fun full(isFull: Boolean) = fullScreen(isFull)

    fun fullScreen(isFull: Boolean = true, landscape: Boolean = false, payloads: Map<String, Any>? = null, animation: Boolean = true) {
        fullScreen(isFull, landscape, 0, animation, payloads)
    }

    open fun resumeToolsWhenFullscreenChanged(): Boolean = true

    open fun onPreToDismissFullScreen(agree: () -> Unit) = agree()

    /** Moves the video root into the activity's content view (or back) and reports the change. */
    fun fullScreen(isFull: Boolean, landscape: Boolean, transactionTime: Int, animation: Boolean, payloads: Map<String, Any>?) {
        if (isFull == isFullScreen) return
        val root = videoRoot ?: return
        if (isFull) {
            val content = activity()?.findViewById<ViewGroup>(android.R.id.content) ?: return
            originParent = root.parent as? ViewGroup
            originIndex = originParent?.indexOfChild(root) ?: 0
            originParams = root.layoutParams
            originParent?.removeView(root)
            content.addView(root, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            root.setBackgroundColor(Color.BLACK)
            isFullScreen = true
            curFullScreen = WeakReference(this)
            isFullMaxScreen = landscape
            inflateDetail()
            finishFullScreen(true, payloads)
        } else onPreToDismissFullScreen {
            (root.parent as? ViewGroup)?.removeView(root)
            fullScreenContent?.let { root.removeView(it) }
            fullScreenContent = null
            root.background = null
            originParent?.addView(root, originIndex.coerceAtMost(originParent?.childCount ?: 0), originParams)
            originParent = null
            isFullScreen = false
            if (curFullScreen?.get() === this) curFullScreen = null
            val wasMax = isFullMaxScreen
            isFullMaxScreen = false
            if (wasMax) onFullMaxScreenChanged(false, false)
            finishFullScreen(false, payloads)
        }
    }

    private fun finishFullScreen(isFull: Boolean, payloads: Map<String, Any>?) {
        if (resumeToolsWhenFullscreenChanged()) onToolsBarChanged(isFull, true)
        updateToolsIcons()
        onFullScreenChanged(isFull, payloads)
        if (isFull && isFullMaxScreen) onFullMaxScreenChanged(true, false)
    }

    private fun inflateDetail() {
        val d = videoDetailIn ?: return
        val root = videoRoot ?: return
        val v = LayoutInflater.from(context).inflate(d.getVideoDetailLayoutId(), root, false)
        root.addView(v)
        fullScreenContent = v
        d.onFullScreenLayoutInflated(v, tag)
        onContentLayoutInflated(v, tag)
    }

    /** Binds the full-screen content again, when it is shown ([pl]: what changed). */
    fun onDetailViewNotifyChanged(pl: Any?) {
        val v = fullScreenContent ?: return
        videoDetailIn?.onFullScreenLayoutInflated(v, pl)
    }

    /** Told when the full-screen content layout is inflated over the video. */
    open fun onContentLayoutInflated(content: View, pl: Any?) = Unit

    open fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) = Unit

    open fun onFullMaxScreenChanged(isFull: Boolean, fromFocusChange: Boolean) = Unit

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isFullScreen && event.action == KeyEvent.ACTION_UP) {
            if (onFullKeyEvent(event.keyCode, event)) return true
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                fullScreen(false)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    // ---- overlays ----

    /** Adds a view over the video, kept under tag; a higher zPoint lies above a lower one. */
    fun addViewWithZPoint(tag: Any?, view: WeakReference<out View?>, zPoint: Float, params: RelativeLayout.LayoutParams) {
        val v = view.get() ?: return
        val root = videoRoot ?: return
        (v.parent as? ViewGroup)?.removeView(v)
        v.z = zPoint
        root.addView(v, params)
        overlays.getOrPut(tag) { mutableListOf() }.add(WeakReference(v))
    }

    /** Adds a view over the video; the builder shapes the RelativeLayout params it is laid out with. */
    fun addOverlayView(tag: Any?, zPoint: Float, view: WeakReference<out View?>?, paramsBuilder: (RelativeLayout.LayoutParams) -> RelativeLayout.LayoutParams) {
        view ?: return
        addViewWithZPoint(tag, view, zPoint, paramsBuilder(RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)))
    }

    fun containsOverlayView(tag: Any?, view: WeakReference<out View?>?): Boolean {
        val v = view?.get() ?: return false
        return overlays[tag]?.any { it.get() === v } == true && v.parent === videoRoot
    }

    /** Removes every overlay added under the tag. */
    fun removeView(tag: String) {
        overlays.remove(tag)?.forEach { ref -> ref.get()?.let { if (it.parent === videoRoot) videoRoot?.removeView(it) } }
    }

    fun removeView(tag: Any?, view: WeakReference<out View?>?) {
        val v = view?.get() ?: return
        overlays[tag]?.removeAll { it.get() == null || it.get() === v }
        if (v.parent === videoRoot) videoRoot?.removeView(v)
    }

    companion object {
        private var globalMuteDefault = true
        private var curFullScreen: WeakReference<ZVideoView>? = null

        fun setGlobalMuteDefault(isMute: Boolean) {
            globalMuteDefault = isMute
        }

        /** The view that is full screen in this context's activity, if any. */
        fun getCurFullscreenView(context: Context): ZVideoView? = curFullScreen?.get()?.takeIf { it.isFullScreen }
    }
}
