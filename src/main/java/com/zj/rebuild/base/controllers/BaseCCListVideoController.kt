/*
 * Adds feed-specific behavior to a list video controller: it restyles the play button, loads a
 * thumbnail and a blurred backdrop with Glide according to each item's source type, and reports
 * playback errors for YouTube items. It also forwards full-screen toolbar, key and player-info
 * events to lambdas the host sets. loadThumbImage maps the item's sourceType to an image type and
 * passes it to onImageLoaded, which starts two requests: a sharp one into thumbView and a blurred,
 * dimmed one into backgroundView. fullScreen and onFullScreenChanged work as a pair: an instant
 * full-screen entry hides videoRoot, and a "fold" payload makes it visible again 100 ms after the
 * change. Each listener stays in place until its remove method clears it.
 */
package com.zj.rebuild.base.controllers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zj.player.controller.BaseListVideoController
import com.zj.player.img.ImgLoader
import com.zj.provider.proctol.FeedDataIn
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.provider.service.user_level.api.YoutubeUploadApi
import com.zj.rebuild.R
import com.zj.rebuild.feed.utl.RenderScriptBlur
import com.zj.views.ut.DPUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import java.lang.ref.WeakReference

/**
 * T is the feed item type, whose sourceType and uniqueId this class reads; VC is only passed
 * through to the base controller.
 */
abstract class BaseCCListVideoController<T : FeedDataIn,VC> @JvmOverloads constructor(c: Context,attr:AttributeSet?=null,
                                                                                      def:Int=0):
    BaseListVideoController<T,VC>(c,attr,def) {

    private var onFullToolsListener: ((showIcons: Boolean, useAnim: Boolean) -> Unit)? = null
    private var playerInfoListener: ((muteState: Boolean, speed: String) -> Unit)? = null
    /**
     * Defaults to returning false, so full-screen key events are reported as unhandled until
     * setOnKeyListener replaces it.
     */
    private var onKeyEventListener: (code: Int, event: KeyEvent) -> Boolean = { _, _ -> false }

    /**
     * Does nothing unless vPlay exists and is an ImageView; it is called from onViewInit after
     * super, so the base views are in place first.
     */
    private fun adapterView(){
        vPlay?.apply {
            if (this is ImageView){
                background=null
                val dp13=DPUtils.dp2px(13f)
                setPadding(dp13,dp13,dp13,dp13)
                setImageDrawable(ContextCompat.getDrawable(context,R.drawable.r_feed_fg_select_ic_play))
            }
        }
    }

    fun curIsFullScreen():Boolean{
        return isFullScreen
    }

    /**
     * There are three paths. With playAutoFullScreen set, fullScreen(true) starts playback through
     * super.onPlayClick(true) and params is ignored. fullScreen(true, 0) first sets videoRoot to
     * transparent and passes transactionTime 0 through. Any other call, such as fullScreen(true)
     * with the default of 1 or fullScreen(false), takes the last branch.
     */
    fun fullScreen(isFull: Boolean, transactionTime:Int =1,
                   params: Map<String, Any>?=null) {
        if (isFull && playAutoFullScreen) {
            super.onPlayClick(true)
        } else if (isFull && transactionTime<=0){
            videoRoot?.alpha = 0f
            super.fullScreen(isFull,false, transactionTime, true, params)
        } else {
            super.fullScreen(isFull, false, params, true)
        }
    }

    /**
     * A null item gives a null sourceType, and an unlisted type also falls to else; either way the
     * method returns without loading anything.
     */
    internal fun loadThumbImage(videoWidth:Int,videoHeight:Int,imgPath:String,d: T?){
        val type = when (d?.sourceType) {
            SourceDataType.VIDEO, SourceDataType.IMG,SourceDataType.YOUTUBE_VIDEO ->
                ImgLoader.ImgType.IMG
            SourceDataType.GIF -> ImgLoader.ImgType.GIF
            else -> return
        }
        onImageLoaded(imgPath, type, !imgPath.startsWith("http"),videoWidth,videoHeight,d?.sourceType)
    }

    override fun onError(e: Exception?) {
        super.onError(e)
        // Only YouTube items are reported, and only when curBean has a uniqueId; the second field
        // is passed as the literal "1".
        if (curBean?.sourceType==SourceDataType.YOUTUBE_VIDEO){
            val id=curBean?.uniqueId?:return

            YoutubeUploadApi.errorVideoRecord(
                YoutubeUploadApi.ErrorVideoInfo(id,"1"))
        }
    }

    override fun onFullKeyEvent(code: Int, event: KeyEvent): Boolean {
        return onKeyEventListener.invoke(code,event)
    }

    override fun onFullScreenChanged(isFull: Boolean,
                                     payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull,payloads)
        // This restores the alpha that fullScreen set to 0 for instant transitions, but only when
        // the payload carries a "fold" key.
        if (isFull && payloads?.containsKey("fold") == true) {
            postDelayed({
                videoRoot?.alpha = 1f
            }, 100)
        }

        if (isFull){
            if(isPlayable && !isBindingController){//不会自动播放，那就手动点击播放
                onPlayClick(true)
            }else if (isBindingController){
                // Manual play starts only if the controller is not loading, playing or paused. If
                // controller is null, every check reads as "not true", so onPlayClick still runs.
                if (controller?.isLoading() != true && controller?.isPlaying() != true
                    && controller?.isPause(true) != true){
                    onPlayClick(true)
                }
            }
        }
    }

    private fun onImageLoaded(
        path: String,
        type: ImgLoader.ImgType,
        isLocal: Boolean,
        iWidth: Int,
        iHeight: Int,
        sourceType: SourceDataType?
    ) {
        // The method returns silently if either view is missing, so neither the thumbnail nor the
        // backdrop is loaded.
        val thumb = thumbView ?: return
        val background = backgroundView ?: return
        WeakReference(context).get()?.let { ctx ->
            try {
                //加载一个模糊的图片做背景
                val blur: Transformation<Bitmap> = if (isLocal) BlurTransformation(12)
                else
                    RenderScriptBlur(ctx,12)
                when (type) {
                    ImgLoader.ImgType.IMG -> {
                        // A null sourceType skips the sharp thumbnail but still loads the blurred
                        // backdrop below. YouTube frames are centre-cropped and other images are
                        // fit-centred; both are decoded at 540×303 without the memory cache.
                        when(sourceType){
                            null -> {}
                            SourceDataType.YOUTUBE_VIDEO -> {
                                Glide.with(ctx)
                                    .asBitmap()
                                    .centerCrop()
                                    .load(path)
                                    .skipMemoryCache(true)
                                    .override(540, 303)
                                    .into(thumb)
                            }
                            else -> {
                                Glide.with(ctx)
                                    .asBitmap()
                                    .fitCenter()
                                    .load(path)
                                    .skipMemoryCache(true)
                                    .override(540, 303)
                                    .into(thumb)
                            }
                        }
                        // drawableBg serves as both placeholder and error image. Each listener
                        // returns false, so Glide still sets the resource or the error drawable on
                        // the view.
                        Glide.with(ctx)
                            .asBitmap()
                            .load(path)
                            .centerCrop()
                            .thumbnail(0.15f)
                            .placeholder(drawableBg)
                            .transform(blur)
                            .error(drawableBg)
                            .addListener(object : RequestListener<Bitmap> {

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On failure the error drawable is shown fully opaque.
                                    background.alpha = 1f
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On success the blurred image is dimmed to 40% opacity.
                                    background.alpha = 0.4f
                                    return false
                                }

                            })
                            .into(background)
                    }

                    ImgLoader.ImgType.GIF -> {
                        //如果加载的是动图，图片中心化
                        val height = Math.max(thumb.measuredHeight, 606) * 0.5f
                        val rate = if (height < iHeight.toFloat()) height / iHeight.toFloat() else 1.0f
                        val width = iWidth * rate
                        // max(1, …) keeps override above zero when iWidth is 0 or the scaled width
                        // rounds down to 0.
                        Glide.with(ctx)
                            .asGif()
                            .fitCenter()
                            .load(path)
                            .skipMemoryCache(true)
                            .override(Math.max(1, width.toInt()), Math.max(1, height.toInt()))
                            .into(thumb)
                        // This is the same blurred backdrop as in the IMG branch, decoded as a
                        // bitmap from the GIF path.
                        Glide.with(ctx)
                            .asBitmap()
                            .load(path)
                            .centerCrop()
                            .thumbnail(0.15f)
                            .placeholder(drawableBg)
                            .transform(blur)
                            .error(drawableBg)
                            .addListener(object : RequestListener<Bitmap> {

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    background.alpha = 1f
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    background.alpha = 0.4f
                                    return false
                                }

                            })
                            .into(background)
                    }
                }
            }catch (e:Exception){
                // Any exception thrown while building the requests is only printed, so nothing is
                // loaded.
                e.printStackTrace()
            }
        }
    }

    /**
     * The base image-fetch callback is deliberately ignored; thumbnails are loaded only through
     * loadThumbImage.
     */
    override fun onImgGot(path: String, type: ImgLoader.ImgType, tag: String, e: Exception?) {
    }

    override fun onStop(path: String, isRegulate: Boolean) {
        // Passes isRegulate through, and passes whether playback had not yet completed as the last
        // argument.
        reset(false,isRegulate,true,!isCompleted)
    }

    override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        super.onToolsBarChanged(isFullExpand, isResetNow)

        // isFullExpand reaches the listener as showIcons, and isResetNow as useAnim.
        onFullToolsListener?.invoke(isFullExpand,isResetNow)
    }

    override fun onViewInit() {
        super.onViewInit()
        adapterView()
    }

    fun removeOnFullToolsListener(){
        onFullToolsListener=null
    }

    fun removePlayerInfoListener(){
        playerInfoListener=null
    }

    fun setOnFullToolsListener(l: (showIcons: Boolean, useAnim: Boolean) -> Unit){
        onFullToolsListener=l
    }

    fun setOnKeyListener(onKeyEventListener: (code: Int, event: KeyEvent) -> Boolean){
        this.onKeyEventListener=onKeyEventListener
    }

    fun setOnPlayerInfoListener(l:(muteState: Boolean, speed: String) -> Unit){
        playerInfoListener=l
    }

    /**
     * This works only when thumbView currently holds a GifDrawable, such as the one the GIF branch
     * loads; otherwise it does nothing.
     */
    fun stopOrResumeGif(stop:Boolean){
        thumbView?.apply {
            (drawable as? GifDrawable)?.apply {
                if (stop) stop() else start()
            }
        }
    }

    fun syncCurPlayerInfo(){
        // The mute state comes from muteView's selected flag. The speed comes from speedView's
        // text, falling back to the speed string formatted with "1.0".
        playerInfoListener?.invoke(muteView?.isSelected==true,
            speedView?.text?.toString()?:context.getString(R.string.z_player_str_speed,"1.0")
        )
    }

    override fun updateCurPlayerInfo(volume: Int, speed: Float) {
        super.updateCurPlayerInfo(volume, speed)
        // A volume of 0 or less is reported as muted. The fallback speed text uses the speed value
        // actually passed in, for example 1.5f.
        playerInfoListener?.invoke(volume<=0,
            speedView?.text?.toString()?:context.getString(R.string.z_player_str_speed,speed) )
    }

    /**
     * These values are shared by every controller instance, so all backdrops use the same
     * drawableBg.
     */
    companion object{
        var lastRePlayId:String?=""//上一个再次播放的player vid
        private var drawableBg:Drawable?=null
    }
}
