package com.zj.player.z

import android.content.Context
import android.view.ViewGroup
import com.zj.player.base.BasePlayer
import com.zj.player.base.BaseRender
import com.zj.player.ut.Controller
import com.zj.player.ut.PlayQualityLevel
import com.zj.player.ut.PlayStateChangeListener
import com.zj.player.ut.PlayerEventController

/**
 * Joins a player, the render it draws on and the view (Controller) that shows its state.
 * runningName names the list or screen that owns it.
 */
class ZController<P : BasePlayer<R>, R : BaseRender>(
    var runningName: String,
    private val player: P,
    private val renderCls: Class<R>,
    viewController: Controller?
) : PlayerEventController<R> {

    var controller: Controller? = viewController
        private set
    private var render: R? = null
    private var stateListener: PlayStateChangeListener? = null
    private var curPath: String = ""

    init {
        player.setController(this)
        viewController?.onControllerBind(this)
    }

    /** Binds another view to this player; the old one is told that it stopped and is no longer bound. */
    fun updateViewController(runningName: String, viewController: Controller?) {
        this.runningName = runningName
        if (controller !== viewController) {
            controller?.onStop(curPath, true)
            controller?.onControllerBind(null)
            (render?.parent as? ViewGroup)?.removeView(render)
            controller = viewController
            viewController?.onControllerBind(this)
        }
        attachRender()
        player.updateControllerState()
    }

    fun setOnPlayingStateChangedListener(l: PlayStateChangeListener?) {
        stateListener = l
    }

    private fun attachRender() {
        val root = controller?.controllerRootView ?: controller?.controllerInfo?.container ?: return
        val r = render ?: BaseRender.create(root.context, renderCls).also {
            it.init(this)
            render = it
            player.setController(this)
        }
        if (r.parent === root) return
        (r.parent as? ViewGroup)?.removeView(r)
        root.addView(r, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setData(path: String, autoPlay: Boolean = false, callId: Any? = null) {
        curPath = path
        attachRender()
        player.setData(path, autoPlay, callId)
    }

    /** Resumes the same path when it is paused or ready; any other path starts from the beginning. */
    fun playOrResume(path: String = curPath, callId: Any? = null) {
        if (path == curPath && (player.isPause() || player.isReady()) && !player.isDestroyed()) {
            attachRender()
            player.play()
        } else setData(path, true, callId)
    }

    fun pause() = player.pause()

    /** Whether the player starts by itself once the video is ready. */
    fun autoPlayWhenReady(autoPlay: Boolean) = player.autoPlay(autoPlay)

    fun seekTo(progress: Long, fromUser: Boolean = false) = player.seekTo(progress, fromUser)

    fun stopNow(withNotify: Boolean = true, isRegulate: Boolean = false) = player.stopNow(withNotify, isRegulate)

    fun setSpeed(s: Float) = player.setSpeed(s)

    fun getSpeed(): Float = player.getSpeed()

    fun setVolume(volume: Int, maxVolume: Int = 100) = player.setVolume(volume, maxVolume)

    fun requirePlayQuality(level: PlayQualityLevel) = player.requirePlayQuality(level)

    val path: String get() = curPath

    val callId: Any? get() = player.currentCallId()

    /** Whether the player holds a loaded clip (it left loading without an error). */
    val isLoadData: Boolean get() = player.isLoadData()

    fun isReady(accurate: Boolean = false) = player.isReady(accurate)
    fun isPlaying(accurate: Boolean = false) = player.isPlaying(accurate)
    fun isPause(accurate: Boolean = false) = player.isPause(accurate)
    fun isStop(accurate: Boolean = false) = player.isStop(accurate)
    fun isLoading(accurate: Boolean = false) = player.isLoading(accurate)
    fun isDestroyed(accurate: Boolean = false) = player.isDestroyed(accurate)

    fun release(isRegulate: Boolean = false) {
        player.stopNow(false, isRegulate)
        player.release()
        (render?.parent as? ViewGroup)?.removeView(render)
        render?.release()
        render = null
        controller?.onDestroy(curPath, isRegulate)
        controller?.onControllerBind(null)
        controller = null
        stateListener = null
    }

    private fun onState(isPlaying: Boolean, desc: String) {
        try {
            stateListener?.onState(isPlaying, desc, this)
        } catch (e: Throwable) {
            stateListener?.onStateInvokeError(e)
        }
    }

    override fun getContext(): Context? = (controller as? android.view.View)?.context ?: controller?.controllerRootView?.context

    override fun getPlayerView(): R? = render

    override fun onPlayerInfo(volume: Int, speed: Float) {
        controller?.updateCurPlayerInfo(volume, speed)
    }

    override fun onPrepare(path: String, videoSize: Long, isRegulate: Boolean) {
        controller?.onPrepare(path, videoSize, isRegulate)
        onState(false, "prepare")
    }

    override fun onLoading(path: String, isRegulate: Boolean) {
        controller?.onLoading(path, isRegulate)
        onState(false, "loading")
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        (controller as? android.view.View)?.keepScreenOn = controller?.keepScreenOnWhenPlaying() == true
        controller?.onPlay(path, isRegulate)
        onState(true, "play")
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        (controller as? android.view.View)?.keepScreenOn = false
        controller?.onPause(path, isRegulate)
        onState(false, "pause")
    }

    override fun onStop(notifyStop: Boolean, path: String, isRegulate: Boolean) {
        (controller as? android.view.View)?.keepScreenOn = false
        if (notifyStop) controller?.onStop(path, isRegulate)
        onState(false, "stop")
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        (controller as? android.view.View)?.keepScreenOn = false
        controller?.onCompleted(path, isRegulate)
        onState(false, "completed")
    }

    override fun onSeekChanged(playingPosition: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long) {
        controller?.onSeekChanged(playingPosition, buffered, fromUser, played, videoSize)
    }

    override fun onSeekingLoading(path: String?, isRegulate: Boolean) {
        controller?.onSeekingLoading(path)
    }

    override fun onError(e: Exception?) {
        controller?.onError(e)
        onState(false, "error: ${e?.message}")
    }
}
