/*
 * An abstract list video controller that binds feed items of type T to a reusable content layout
 * and a pair of thumbnail views, and turns player lifecycle callbacks into app events. bindData
 * stores the item, restyles the play button, inflates the content layout only once and then reuses
 * it, hands it to the caller's bind callback, and loads the thumbnails. A sharp fit-center image
 * goes into thumbView, and a blurred center-crop image goes into backgroundView, whose alpha
 * depends on whether that load succeeded. Playback callbacks notify the subclass through
 * onVideoEvent, report play and completion with the item's uniqueId, and post a RewardEvent on the
 * bus: true on play, false on pause, error, completion and destroy. onRecycler drops the callback
 * and layout so the next bind inflates afresh.
 */
package com.zj.rebuild.common.controllers

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eightbitlab.rxbus.Bus
import com.ixrazo.provider.event.RewardEvent
import com.zj.player.controller.BaseListVideoController
import com.zj.player.img.ImgLoader
import com.zj.provider.common.utils.VideoEventReportUtils
import com.zj.provider.service.feed.data.FeedDataIn
import com.zj.provider.service.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.feed.utl.RenderScriptBlur
import com.zj.views.ut.DPUtils

import java.lang.ref.WeakReference

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.jvm.JvmOverloads

/**
 * Subclasses supply onVideoEvent to react to playback state; everything else about binding and
 * thumbnail loading is shared here.
 */
abstract class CCVideoController<T : FeedDataIn> @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : BaseListVideoController(context, attr, defStyle) {

    companion object {
        var lastRePlayId: String? = ""
        /**
         * Shared by every instance: it is loaded once, from the first bindData's context, then
         * used as placeholder and error image for each blurred background.
         */
        private var drawableBg: Drawable? = null
    }

    /**
     * Replaced on every bindData; play and completion reports read its uniqueId, falling back to
     * an empty id when null.
     */
    protected var curBean: T? = null
    /**
     * Cached inflated layout: once set, later binds reuse it instead of inflating again, until
     * onRecycler clears it.
     */
    private var contentLayout: View? = null
    /**
     * Caller's bind callback, replaced on each bindData and cleared by onRecycler; notifyBind does
     * nothing while it is null.
     */
    private var bindIn: ((View, CCVideoController<T>, data: T?, index: Int, payload: List<Any>?) -> Unit)? =
        null


    /**
     * Binds item d at position p. The bind callback always runs, but a payload whose first element
     * is "loadUserDataOnly" stops before the thumbnails reload, so a partial refresh keeps the
     * current images.
     */
    open fun bindData(
        inflateId: Int,
        d: T?,
        p: Int,
        bindIn: (
            View,
            CCVideoController<T>,
            data: T?,
            index: Int,
            payload: List<Any>?
        ) -> Unit,
        pl: List<Any>? = null
    ) {
        // Lazy one-time load; later controllers skip the resource lookup.
        if (drawableBg == null) {
            drawableBg =
                ContextCompat.getDrawable(context, R.drawable.ic_claps_video_mask_bg)
        }

        curBean = d

        //适配播放按钮下的布局
        adapterView()

        this.bindIn = bindIn
        // A second bind on the same controller reuses the layout already inflated and only re-runs
        // the callback.
        val oldContentLayout = contentLayout
        if (oldContentLayout != null) {
            notifyBind(oldContentLayout, d, p, pl)
        } else {
            // The callback caches the inflated view so the branch above is taken on the next bind.
            setScreenContentLayout(inflateId) {
                contentLayout = it
                notifyBind(it, d, p, pl)
            }
        }

        if (pl != null && pl.isNotEmpty() && pl[0] == "loadUserDataOnly") {
            return
        }

        // With a null item the defaults are 1×1 and an empty path, but loadThumbImage then returns
        // at once because there is no type.
        loadThumbImage(
            d?.viewWidth ?: 1,
            d?.viewHeight ?: 1,
            d?.imagePath ?: "",
            d
        )
    }


    /**
     * Strips the play button's background, gives it 13dp padding on every side and swaps in this
     * module's play icon.
     */
    private fun adapterView() {
        val exChangePadding = DPUtils.dp2px(13f)
        (vPlay as? ImageView)?.let {
            it.background = null
            it.setPadding(exChangePadding, exChangePadding, exChangePadding, exChangePadding)
            it.setImageDrawable(
                ContextCompat.getDrawable(
                    it.context,
                    R.drawable.r_feed_fg_select_ic_play
                )
            )
        }
    }

    /**
     * Always passes this controller as the second argument so the callback can drive playback.
     */
    private fun notifyBind(
        contentLayout: View,
        d: T?,
        p: Int,
        pl: List<Any>?
    ) {
        bindIn?.invoke(
            contentLayout,
            this,
            d,
            p,
            pl
        )
    }


    abstract fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean = false)

    /**
     * Exceptions from clearing the controller are caught and printed, so recycling never throws.
     */
    fun onRecycler() {
        try {
            bindIn = null
            contentLayout = null
            setController(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadThumbImage(
        videoWidth: Int,
        videoHeight: Int,
        imgPath: String,
        d: T?
    ) {
        val type =
            d?.type?.run {
                when (this) {
                    SourceDataType.IMG, SourceDataType.VIDEO -> {
                        ImgLoader.ImgType.IMG
                    }
                    SourceDataType.GIF -> {
                        ImgLoader.ImgType.GIF
                    }
                    else -> {
                        null
                    }
                }
            } ?: return

        onImageLoaded(imgPath, type, !(imgPath.startsWith("http")), videoWidth, videoHeight)
    }

    override fun onImgGot(path: String, type: ImgLoader.ImgType, tag: String, e: Exception?) {

    }

    /**
     * Issues two Glide requests: a fit-center image at 70% of the view size into thumbView, and a
     * blurred, center-cropped version into backgroundView.
     */
    private fun onImageLoaded(
        path: String,
        type: ImgLoader.ImgType,
        isLocal: Boolean,
        iWidth: Int,
        iHeight: Int
    ) {
        // Nothing loads unless both views exist.
        val vBack = (thumbView ?: return)
        val vBackBg = (backgroundView ?: return)

        WeakReference(context).get()?.let { context ->
            try {
                // Local files are blurred with BlurTransformation and remote ones with
                // RenderScriptBlur, both with 12 as the argument.
                val tran =
                    if (isLocal)
                        BlurTransformation(12)
                    else
                        RenderScriptBlur(context, 12)

                when (type) {
                    ImgLoader.ImgType.IMG -> {
                        // Target size is 70% of the item size, floored to at least 1; e.g.
                        // 1080×1920 gives 756×1344, and the 1×1 defaults give 0, clamped to 1×1.
                        Glide.with(context).asBitmap().fitCenter()
                            .load(path)
                            .override(
                                Math.max(
                                    1,
                                    (iWidth * 0.7f).toInt()
                                ),
                                Math.max(
                                    1,
                                    (iHeight * 0.7f).toInt()
                                )
                            )
                            .into(vBack)

                        // thumbnail(0.35f) shows a 35%-size version of the same image first;
                        // drawableBg covers the wait and any failure.
                        Glide.with(context)
                            .asBitmap()
                            .load(path)
                            .centerCrop()
                            .thumbnail(0.35f)
                            .placeholder(drawableBg)
                            .transform(tran)
                            .error(drawableBg)
                            .addListener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On failure the mask drawable is shown at full opacity.
                                    vBackBg.alpha = 1f
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On success the blurred image is dimmed to 40% opacity behind
                                    // the foreground thumbnail.
                                    vBackBg.alpha = 0.4f
                                    return false
                                }
                            })
                            .into(vBackBg)
                    }
                    ImgLoader.ImgType.GIF -> {
                        // Loaded as a GIF so thumbView holds a GifDrawable, which stopOrResumeGif
                        // depends on; the background below still decodes only a still bitmap.
                        Glide.with(context).asGif().fitCenter()
                            .load(path)
                            .override(
                                Math.max(
                                    1,
                                    (iWidth * 0.7f).toInt()
                                ),
                                Math.max(
                                    1,
                                    (iHeight * 0.7f).toInt()
                                )
                            )
                            .into(vBack)

                        Glide.with(context)
                            .asBitmap()
                            .load(path)
                            .centerCrop()
                            .thumbnail(0.35f)
                            .placeholder(drawableBg)
                            .transform(tran)
                            .error(drawableBg)
                            .addListener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    vBackBg.alpha = 1f
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    vBackBg.alpha = 0.4f
                                    return false
                                }
                            })
                            .into(vBackBg)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The default consumes no key events.
     */
    private var onKeyEventListener: (keyCode: Int, event: KeyEvent) -> Boolean =
        { _, _ -> false }

    fun setOnKeyListener(onKeyEventListener: (keyCode: Int, event: KeyEvent) -> Boolean) {
        this.onKeyEventListener = onKeyEventListener
    }

    /**
     * On completing, the play button animation is interrupted, the player is reset and full screen
     * is left.
     */
    override fun completing(path: String, isRegulate: Boolean) {
        setInterruptPlayBtnAnim(true)
        resetPlayer(false, false)
        full(false)
    }


    /**
     * Key events in full screen go to the listener set by setOnKeyListener; its boolean result is
     * returned unchanged.
     */
    override fun onFullKeyEvent(code: Int, event: KeyEvent): Boolean {
        return onKeyEventListener.invoke(code, event)
    }

    fun curIsFullScreen(): Boolean {
        return isFullScreen()
    }

    /**
     * Acts as a non-automatic tap on the full-screen button; does nothing when there is no such
     * button.
     */
    fun fullScreen() {
        getFullScreen()?.let {
            onFullScreenClick(it, clickIsAuto = false)
        }
    }

    /**
     * Has an effect only while thumbView holds a GifDrawable, i.e. after the GIF branch loaded it;
     * still images are ignored.
     */
    fun stopOrResumeGif(stop: Boolean) {
        val drawableTemp = (thumbView ?: return).drawable
        if (drawableTemp is GifDrawable) {
            if (stop) {
                drawableTemp.stop()
            } else {
                drawableTemp.start()
            }
        }
    }

    /**
     * Null when the context is not an Activity, for example a wrapped context.
     */
    fun getActivityWindow(): Window? {
        return (context as? Activity)?.window
    }

    /**
     * Each error is treated as a non-completed stop: the subclass is told and the reward flag goes
     * false.
     */
    override fun onError(e: Exception?) {
        super.onError(e)
        onVideoEvent(isCompleted = false)
        Bus.send(RewardEvent("video", false))
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        onVideoEvent(isCompleted = false)
        Bus.send(RewardEvent("video", false))
    }

    /**
     * Unlike pause, stop only reports to VideoEventReportUtils; no onVideoEvent call and no
     * RewardEvent.
     */
    override fun onStop(path: String, isRegulate: Boolean) {
        super.onStop(path, isRegulate)
        VideoEventReportUtils.onVideoStopped()
    }

    /**
     * The only callback that sends true for the reward event; the other callbacks that post it
     * send false.
     */
    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        onVideoEvent(isCompleted = false, isPlay = true)
        VideoEventReportUtils.onVideoPlay(curBean?.uniqueId ?: "")
        Bus.send(RewardEvent("video", true))
    }

    /**
     * The only path that calls onVideoEvent with isCompleted true.
     */
    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        onVideoEvent(isCompleted = true)
        VideoEventReportUtils.onVideoCompleted(curBean?.uniqueId ?: "")
        Bus.send(RewardEvent("video", false))
    }


    /**
     * Destroy only clears the reward flag; the subclass gets no onVideoEvent here.
     */
    override fun onDestroy(path: String?, isRegulate: Boolean) {
        super.onDestroy(path, isRegulate)
        Bus.send(RewardEvent("video", false))
    }
}
