package com.zj.player.controller

import android.content.Context
import android.util.AttributeSet
import com.zj.player.img.ImgLoader
import com.zj.player.z.ZVideoView

/**
 * A ZVideoView that sits in a list item: it holds the item's data and tells the list when its
 * video completes, resets, is dragged or changes full-screen state. VC is the concrete controller
 * type, handed to those listeners.
 */
abstract class BaseListVideoController<T, VC> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZVideoView(context, attrs, defStyleAttr) {

    /** This controller as its concrete type. */
    abstract val getController: VC

    @get:JvmName("curBeanValue")
    var curBean: T? = null
        private set
    var curIndex: Int = -1
        private set

    /** When true, a play click takes the video to full screen. */
    var playAutoFullScreen = false

    private var completedListener: ((VC) -> Unit)? = null
    private var resetListener: ((VC) -> Unit)? = null
    private var trackListener: ((playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) -> Unit)? = null
    private var fullScreenChangedListener: ((VC, Boolean) -> Unit)? = null

    fun getCurBean(): T? = curBean

    open fun onBindData(index: Int, curBean: T?, playAble: Boolean, pl: List<Any>?) {
        this.curIndex = index
        this.curBean = curBean
        isPlayable = playAble
        if (pl.isNullOrEmpty()) reset(true, isShowPlayBtn = playAble)
    }

    fun setOnCompletedListener(l: ((VC) -> Unit)?) {
        completedListener = l
    }

    fun setOnResetListener(l: ((VC) -> Unit)?) {
        resetListener = l
    }

    fun setOnTrackListener(l: ((playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) -> Unit)?) {
        trackListener = l
    }

    fun setOnFullScreenChangedListener(l: ((VC, Boolean) -> Unit)?) {
        fullScreenChangedListener = l
    }

    override fun onPlayClick(fromUser: Boolean) {
        if (fromUser && playAutoFullScreen && !isFullScreen) {
            fullScreen(true)
            if (controller?.isPlaying() == true) return
        }
        super.onPlayClick(fromUser)
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        completedListener?.invoke(getController)
    }

    override fun reset(isNow: Boolean, isRegulate: Boolean, isShowPlayBtn: Boolean, isShowThumb: Boolean, isShowBackground: Boolean, isSinkBottomShader: Boolean) {
        super.reset(isNow, isRegulate, isShowPlayBtn, isShowThumb, isShowBackground, isSinkBottomShader)
        resetListener?.invoke(getController)
    }

    override fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) {
        trackListener?.invoke(playAble, start, end, formTrigDuration)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        fullScreenChangedListener?.invoke(getController, isFull)
    }

    /** Told when a thumbnail that this view asked for has been fetched. */
    open fun onImgGot(path: String, type: ImgLoader.ImgType, tag: String, e: Exception?) = Unit
}
