package com.zj.player.adapters

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.player.controller.BaseListVideoController
import com.zj.player.interfaces.VideoDetailIn
import com.zj.player.ut.PlayStateChangeListener
import com.zj.player.z.ZController
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Plays the videos of a list: binds each item's controller view, plays the item that comes to rest
 * nearest the list's centre (when auto play is on), stops one that leaves the window, and hands the
 * full-screen detail layout to the adapter.
 */
abstract class ListVideoAdapterDelegate<T, VC, C : BaseListVideoController<T, VC>, VH : RecyclerView.ViewHolder, ADAPTER : RecyclerView.Adapter<VH>>(
    private val delegateName: String,
    private val adapter: ADAPTER
) : PlayStateChangeListener {

    private var recyclerView: RecyclerView? = null
    private var controller: ZController<*, *>? = null
    private var curPlayingIndex = -1
    private var isAutoScrollToCenter = false
    private var isAutoPlayWhenItemAttached = true
    private val handler = Handler(Looper.getMainLooper())

    /** The controller view that is full screen now, if any. */
    var curFullScreenController: Any? = null
        private set

    abstract fun getVideoDetailLayoutId(): Int
    abstract fun onPlayStateChanged(runningName: String, isPlaying: Boolean, desc: String?, controller: ZController<*, *>?)
    abstract fun createZController(delegateName: String, data: T?, vc: C): ZController<*, *>
    abstract fun getItem(p: Int, adapter: ADAPTER): T?
    abstract fun getViewController(holder: VH?): C?
    abstract fun isInflateMediaType(d: T?): Boolean
    abstract fun onBindFullScreenLayout(contentLayout: View, vc: Any?, d: T?, p: Int, pl: List<*>?)
    abstract fun onBindTypeData(holder: SoftReference<VH>?, d: T?, p: Int, pl: List<Any?>?)
    abstract fun onBindDelegate(holder: VH?, p: Int, d: T?, pl: List<Any?>?)

    open val isSourcePlayAble: (T?) -> Boolean = { it != null }

    /** The path to play and the id its logs carry; null when the item has nothing to play. */
    open fun getPathAndLogsCallId(d: T?): Pair<String, Any?>? = null

    /** True when the controller already plays this item's path for this list (not for another screen that took it since). */
    open fun checkControllerMatching(data: T?, controller: ZController<*, *>?): Boolean {
        val path = getPathAndLogsCallId(data)?.first ?: return false
        return controller != null && !controller.isDestroyed() && controller.path == path && controller.runningName == delegateName
    }

    open fun onBindData(holder: VH?, p: Int, d: T?, playAble: Boolean, vc: C?, pl: List<Any?>?) = Unit

    open fun onFullScreenChanged(vc: Any?, isFull: Boolean) {
        curFullScreenController = if (isFull) vc else null
    }

    /** Back leaves full screen first. */
    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val full = curFullScreenController as? BaseListVideoController<*, *> ?: return false
        if (full.onFullKeyEvent(keyCode, event)) return true
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            full.fullScreen(false)
            return true
        }
        return false
    }

    override fun onState(isPlaying: Boolean, desc: String?, controller: ZController<*, *>?) {
        onPlayStateChanged(delegateName, isPlaying, desc, controller)
    }

    fun setIsAutoScrollToCenter(isAuto: Boolean) {
        isAutoScrollToCenter = isAuto
    }

    fun setIsAutoPlayWhenItemAttached(isAuto: Boolean) {
        isAutoPlayWhenItemAttached = isAuto
    }

    fun bindData(holder: SoftReference<VH>?, p: Int, d: T?, pl: List<Any?>?) {
        val h = holder?.get() ?: return
        val playAble = isSourcePlayAble(d)
        val vc = if (isInflateMediaType(d)) getViewController(h) else null
        vc?.let {
            it.onBindData(p, d, playAble, pl?.filterNotNull())
            it.setOnFullScreenChangedListener { v, isFull -> onFullScreenChanged(v, isFull) }
            it.setVideoDetailIn(object : VideoDetailIn {
                override fun getVideoDetailLayoutId(): Int = this@ListVideoAdapterDelegate.getVideoDetailLayoutId()
                override fun onFullScreenLayoutInflated(view: View, pagePosition: Any?) =
                    onBindFullScreenLayout(view, it.getController, it.getCurBean(), it.curIndex, null)
            })
            if (playAble) it.vPlay?.setOnClickListener { _ -> onPlayClick(it, p) }
            if (checkControllerMatching(d, controller) && curPlayingIndex == p) it.setController(controller)
        }
        onBindData(h, p, d, playAble, vc, pl)
        onBindTypeData(holder, d, p, pl)
        onBindDelegate(h, p, d, pl)
    }

    private fun onPlayClick(vc: C, p: Int) {
        if (vc.isBindingController) vc.onPlayClick(true) else play(vc, p, true)
    }

    /** Plays the item at p once the list has laid it out, if its screen is then in front (resumed), not behind another. */
    fun waitingForPlay(p: Int, delay: Long = 16L, fromUser: Boolean = false) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val rv = recyclerView?.takeIf { ViewTreeLifecycleOwner.get(it)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false } ?: return@postDelayed
            if (isAutoScrollToCenter) rv.smoothScrollToPosition(p)
            @Suppress("UNCHECKED_CAST")
            val holder = rv.findViewHolderForAdapterPosition(p) as? VH ?: return@postDelayed
            val vc = getViewController(holder) ?: return@postDelayed
            play(vc, p, fromUser)
        }, delay)
    }

    private fun play(vc: C, p: Int, fromUser: Boolean) {
        val d = getItem(p, adapter)
        if (!isSourcePlayAble(d)) return
        val (path, callId) = getPathAndLogsCallId(d) ?: return
        val c = if (checkControllerMatching(d, controller)) controller!! else createZController(delegateName, d, vc)
        if (c !== controller) controller?.stopNow(true)
        controller = c
        curPlayingIndex = p
        c.setOnPlayingStateChangedListener(this)
        vc.setController(c)
        c.playOrResume(path, callId)
    }

    fun pause() {
        handler.removeCallbacksAndMessages(null)
        controller?.pause()
    }

    /** Resumes at position, or at the item playing before, or at the one nearest the list's centre. */
    fun resume(position: Int = -1, isAutoPlay: Boolean = isAutoPlayWhenItemAttached) {
        if (!isAutoPlay) return
        val p = when {
            position >= 0 -> position
            curPlayingIndex >= 0 -> curPlayingIndex
            else -> findCenterPosition() ?: return
        }
        waitingForPlay(p)
    }

    private fun findCenterPosition(): Int? {
        val rv = recyclerView ?: return null
        val lm = rv.layoutManager as? LinearLayoutManager ?: return null
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < first) return lm.findFirstVisibleItemPosition().takeIf { it >= 0 }
        val vertical = lm.orientation == RecyclerView.VERTICAL
        val center = if (vertical) rv.height / 2 else rv.width / 2
        return (first..last).minByOrNull { p ->
            val v = lm.findViewByPosition(p) ?: return@minByOrNull Int.MAX_VALUE
            val c = if (vertical) (v.top + v.bottom) / 2 else (v.left + v.right) / 2
            kotlin.math.abs(c - center)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAutoPlayWhenItemAttached) {
                findCenterPosition()?.let { if (it != curPlayingIndex || controller?.isPlaying() != true) waitingForPlay(it) }
            }
        }
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        handler.removeCallbacksAndMessages(null)
        controller?.release()
        controller = null
        this.recyclerView = null
    }

    /** An item that leaves the window stops playing, unless it is full screen. */
    fun onViewDetachedFromWindow(holder: WeakReference<VH>?) {
        val vc = getViewController(holder?.get() ?: return) ?: return
        if (vc.isFullScreen || !vc.isBindingController) return
        controller?.stopNow(true)
        vc.setController(null)
        curPlayingIndex = -1
    }

    fun onViewRecycled(holder: VH) {
        val vc = getViewController(holder) ?: return
        if (vc.isBindingController) vc.setController(null)
    }
}
