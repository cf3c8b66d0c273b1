package com.zj.rebuild.barrage.factory

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.barrage.drawer.BarrageDrawer
import com.zj.rebuild.barrage.drawer.BarrageSurfaceView
import com.zj.rebuild.barrage.drawer.Drawer
import com.zj.rebuild.barrage.info.BarrageInfo

/**
 * The barrage of the full-screen video: one surface view with its [Drawer], fed from
 * [BarrageRepository] at the playing second of the bound video. Each lane (ballistic) takes a new
 * barrage only once the last one in it has moved far enough from the right edge.
 */
class BarrageDataStore private constructor() {

    /** True while the video is in full-max screen; the barrage pop reads it. */
    var isFullMax = false
        private set

    private var surfaceView: BarrageSurfaceView? = null
    private var videoInfo: VideoSource? = null
    private var onProgressGet: ((progressID: String) -> Long)? = null
    private var touchAble = true

    /**
     * Binds [bean] and returns the surface view for the container to show; null without a bean.
     */
    fun start(context: Context, container: ViewGroup, bean: VideoSource?, onProgressGet: (progressID: String) -> Long): View? {
        bean ?: return null
        if (videoInfo?.uniqueId != bean.uniqueId) clearHolders()
        videoInfo = bean
        this.onProgressGet = onProgressGet
        val view = surfaceView ?: BarrageSurfaceView(container.context ?: context).also {
            it.baseDrawer = Drawer(context)
            surfaceView = it
        }
        view.focusAbleInTouchMod(touchAble)
        return view
    }

    fun resume() {
        surfaceView?.resume()
    }

    fun pause() {
        surfaceView?.pause()
    }

    /** Hides the barrage: the running ones are dropped and the view leaves its container. */
    fun stop() {
        clearHolders()
        surfaceView?.apply {
            pause()
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    fun clearPops() {
        surfaceView?.clearPops()
    }

    fun hasPop(): Boolean = surfaceView?.hasPops() == true

    fun clearPopsAndDisableTouchEvent() {
        clearPops()
        touchAble = false
        surfaceView?.focusAbleInTouchMod(false)
    }

    fun updateFullScreenState(isFullMax: Boolean) {
        this.isFullMax = isFullMax
    }

    /** The barrage takes touches only while the player's tools bar is folded. */
    fun onToolsBarExpand(isFullExpand: Boolean) {
        touchAble = !isFullExpand
        surfaceView?.focusAbleInTouchMod(touchAble)
    }

    /** A finished seek drops the barrages on screen; the repository loads those of the new time. */
    fun onTrack(end: Boolean, formTrigDuration: Float) {
        if (end) clearHolders()
    }

    private fun clearHolders() {
        surfaceView?.clearDrawerHolders()
        lanes.clear()
    }

    /** Unbinds the video and stops loading; the view is kept for the next start. */
    fun release() {
        stop()
        BarrageRepository.release()
        videoInfo = null
        onProgressGet = null
    }

    fun destroy() {
        release()
        surfaceView?.baseDrawer = null
        surfaceView = null
        instance = null
    }

    /**
     * The next barrage for an idle [holder], laid out in a free lane at the right edge, or null when
     * none is due at the playing second or every lane is still busy.
     */
    fun getHolderData(paint: Paint, width: Int, height: Int, holder: BarrageDrawer.BarrageHolder): BarrageInfo? {
        val video = videoInfo ?: return null
        val drawer = surfaceView?.getDrawer() ?: return null
        val second = onProgressGet?.invoke(video.uniqueId.orEmpty()) ?: return null
        if (second < 0) return null
        val lane = freeLane(drawer, width, height) ?: return null
        val barrage = BarrageRepository.pollBarrage(second.toInt(), getToken(video)) ?: return null
        return BarrageInfo().apply {
            data = barrage
            videoInfo = video
            ballistic = lane
            measure(this, paint, height, drawer.getBallisticNum(width, height))
            start = width + holder.randomStart
            lastStart = start
            stable = false
        }.also { lanes[lane] = it }
    }

    /** Keeps the lanes' rows in step with the view's size, which changes on rotation. */
    fun updateDrawers(paint: Paint, width: Int, height: Int, holders: MutableList<BarrageDrawer.BarrageHolder>) {
        val drawer = surfaceView?.getDrawer() ?: return
        val count = drawer.getBallisticNum(width, height)
        holders.forEach { h ->
            val info = h.bindData ?: return@forEach
            if (info.ballistic >= count) {
                h.destroyAndIdle()
                return@forEach
            }
            info.top = laneTop(info.ballistic, height, count, info.height)
            info.lastStart = info.start
        }
    }

    private val lanes = HashMap<Int, BarrageInfo>()

    /** A lane is free when its last barrage has fully entered the view and left a gap behind it. */
    private fun freeLane(drawer: BarrageDrawer, width: Int, height: Int): Int? {
        val count = drawer.getBallisticNum(width, height)
        return (0 until count).firstOrNull { lane ->
            val last = lanes[lane] ?: return@firstOrNull true
            last.start + last.width + LANE_GAP < width
        }
    }

    private fun measure(info: BarrageInfo, paint: Paint, height: Int, laneCount: Int) {
        val density = surfaceView?.resources?.displayMetrics?.density ?: 1f
        val text = info.data?.content.orEmpty()
        val fm = paint.fontMetrics
        info.textInfo.width = paint.measureText(text)
        info.textInfo.height = fm.descent - fm.ascent
        info.textInfo.textYOffset = fm.ascent
        info.textInfo.startMargin = 4 * density
        info.textInfo.endMargin = 4 * density
        info.headPicInfo.width = 24 * density
        info.headPicInfo.height = 24 * density
        if (info.data?.feature == true) {
            info.endPraiseInfo.picSize = 14 * density
            info.endPraiseInfo.textMargin = 2 * density
            info.endPraiseInfo.textHeight = 12 * density
            info.endPraiseInfo.startMargin = 4 * density
            info.endPraiseInfo.endMargin = 4 * density
            info.endPraiseInfo.height = 18 * density
        }
        info.top = laneTop(info.ballistic, height, laneCount, info.height)
    }

    private fun laneTop(lane: Int, height: Int, laneCount: Int, rowHeight: Float): Float {
        val laneHeight = height.toFloat() / laneCount.coerceAtLeast(1)
        return lane * laneHeight + (laneHeight - rowHeight).coerceAtLeast(0f) / 2f
    }

    private fun getToken(video: VideoSource): String = video.sourceId.orEmpty()

    companion object {
        private const val LANE_GAP = 60f

        private var instance: BarrageDataStore? = null

        fun getInstance(): BarrageDataStore {
            return instance ?: BarrageDataStore().also { instance = it }
        }
    }
}
