/*
 * An abstract RecyclerView adapter that passes binding, view lifecycle and key events of feed
 * items to a lazily built CCVideoDelegate, which calls back into the adapter's abstract and open
 * hooks. bindData wraps each holder in a SoftReference and hands it to the delegate. The
 * delegate's onBindData sizes the item's video controller to 16:9 on a full bind, loads its
 * thumbnail, wires its listeners, then calls onBindAdapterData. Controllers carry a position tag
 * and a stable tag, which onViewRecycled clears. Playing-state callbacks drive watch-duration
 * recording, and a full data replacement clears Glide's memory cache and resumes playback.
 */
package com.zj.rebuild.base.adapters

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zj.player.base.BasePlayer
import com.zj.player.z.ZController
import com.zj.player.z.ZVideoView
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.proctol.FeedDataIn
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseCCListVideoController
import com.zj.rebuild.feed.view.adapter.ListenerAnimAdapter
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Adapter that binds feed data to the list video controllers of its items through a [CCVideoDelegate].
 */
abstract class BaseListControllerAdapter<T : FeedDataIn, VC, C : BaseCCListVideoController<T, VC>>(builder: BaseAdapter.LayoutBuilder) :
    ListenerAnimAdapter<T>(builder) {

    /**
     * Built on first access rather than during construction, so the subclass overrides of
     * delegateName and getVideoControllerId are already initialized when the delegate reads them.
     */
    private val adapterDelegate by lazy {
        object : CCVideoDelegate<T, VC, C>(delegateName, this) {
            /**
             * Copied once, when the delegate object is created; later changes to the adapter's
             * value are not seen.
             */
            override val getVideoControllerId: Int = this@BaseListControllerAdapter.getVideoControllerId

            override fun isInflateMediaType(d: T?): Boolean =
                this@BaseListControllerAdapter.isInflateMediaType(
                    d
                )

            /**
             * A getter, so every read goes back to the adapter's current isSourcePlayAble lambda.
             */
            override val isSourcePlayAble: (T?) -> Boolean
                get() = this@BaseListControllerAdapter.isSourcePlayAble

            override fun onFullScreenChanged(vc: Any?, isFull: Boolean) {
                super.onFullScreenChanged(vc, isFull)
                // Runs after the delegate's own full-screen handling, so the subclass hook sees
                // the updated state.
                this@BaseListControllerAdapter.onControllersFullscreenChanged(vc as VC, isFull)
            }

            /**
             * The adapter's onKeyEvent gets the key first; when it returns true, the delegate's
             * default handling is skipped.
             */
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
                this@BaseListControllerAdapter.onKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)


            override fun onListVideoPlayingState(
                runningName: String,
                isPlaying: Boolean,
                desc: String?,
                controller: ZController<out BasePlayer<*>, *>?
            ) {
                this@BaseListControllerAdapter.onState(runningName, isPlaying, desc, controller)
            }

            override fun onBindData(
                holder: BaseViewHolder<T>?,
                p: Int,
                d: T?,
                playAble: Boolean,
                vc: C?,
                pl: List<Any?>?
            ) {
                // The base binding always runs; without a controller view, neither the sizing nor
                // onBindAdapterData happens.
                super.onBindData(holder, p, d, playAble, vc, pl)
                if (vc == null) return

                //解决VC重用机制的问题
                val initialized = (vc.getTag(TAG_STABLE) as? Boolean?)
                // Only full binds (null or empty payloads) measure, tag and load the thumbnail.
                // Payload binds go straight to onBindAdapterData.
                if (pl.isNullOrEmpty()) {
                    // Negative widths such as MATCH_PARENT or WRAP_CONTENT fall back to the screen
                    // width. For example, a width of 1080 gives a height of 1080 * 9 / 16 = 607.5,
                    // truncated to 607.
                    val vcWidth = vc.getLayoutParams().width
                        .takeIf { it > 0 } ?: vc.context.resources.displayMetrics.widthPixels
                    // 16:9 thumb size
                    val vcHeight = (vcWidth * 9f / 16f).toInt()


                    vc.setTag(TAG_POSITION, p)
                    with(vc) {
                        // The height is applied only once per controller, until onViewRecycled
                        // clears TAG_STABLE and the next full bind applies it again.
                        if (initialized != true) {
                            setTag(TAG_STABLE, true)
                            layoutParams = this@with.getLayoutParams().apply { this.height = vcHeight }
                        }
                        // An item without an image path passes an empty string, but the thumbnail
                        // is still loaded with the data.
                        this.loadThumbImage(vcWidth, vcHeight, d?.imagePath.orEmpty(), d)
                        // Listeners are set only for playable items; for other items, the
                        // listeners stay as they were until onViewRecycled clears them.
                        if (playAble) {
                            this.setOnCompletedListener(if (playAble) onVcCompletedListener else null)
                            this.setOnResetListener(if (playAble) onResetListener else null)
                            this.setOnTrackListener(if (playAble) onTrackListener else null)
                        }
                    }
                }
                // Called on every bind, payload binds included, after the controller has been set
                // up.
                this@BaseListControllerAdapter.onBindAdapterData(holder, d, p, vc, pl)
            }


            override fun onBindFullScreenLayout(
                contentLayout: View,
                vc: Any?,
                d: T?,
                p: Int,
                pl: List<*>?
            ) {
                // No detail data is bound when there is no controller; otherwise it is cast to VC
                // for the subclass.
                if (vc == null) return

                this@BaseListControllerAdapter.onBindDetailData(contentLayout, d, p, vc as VC, pl)
            }

            override fun onBindTypeData(
                holder: SoftReference<BaseViewHolder<T>>?,
                d: T?,
                p: Int,
                pl: List<Any?>?
            ) {
                this@BaseListControllerAdapter.onBindTypeData(holder, d, p, pl)
            }

            override fun onBindDelegate(holder: BaseViewHolder<T>?, p: Int, d: T?, pl: List<Any?>?) {
                this@BaseListControllerAdapter.onBindDelegate(holder, p, d, pl)
            }
        }
    }
    /**
     * Exposes the same lazy delegate instance to subclasses.
     */
    protected val delegate: CCVideoDelegate<T, VC, C> get() = adapterDelegate

    //id of the video controller view inside each item
    abstract val getVideoControllerId: Int

    /**
     * Compared with the runningName of playing-state callbacks in onState to decide whether to
     * record watch time.
     */
    abstract val delegateName: String

    abstract fun isInflateMediaType(d: T?): Boolean

    /**
     * this will be invoked once the data comes in,and you only need to render the other property in the data
     * exception the media field
     *
     * !!! this will be trig after the data rendered
     */
    abstract fun onBindAdapterData(holder: BaseViewHolder<T>?, d: T?, p: Int, vc: C, pl: List<Any?>?)

    /**
     * bind the data to up-layout [contentView]
     */
    abstract fun onBindDetailData(contentView: View, d: T?, p: Int, vc: VC, pl: List<*>?)

    /**
     * bind the data to viewType layout
     */
    protected open fun onBindTypeData(
        holder: SoftReference<BaseViewHolder<T>>?,
        d: T?,
        p: Int,
        pl: List<Any?>?
    ) = Unit

    /**
     * Default does nothing; it is forwarded from the delegate's onBindDelegate.
     */
    protected open fun onBindDelegate(holder: BaseViewHolder<T>?, p: Int, d: T?, pl: List<Any?>?) = Unit


    //returning true consumes the key event before the delegate handles it
    protected open fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean = false

    protected open fun onControllersFullscreenChanged(it: VC, isFull: Boolean) = Unit
    protected open fun onControllerCompleted(vc: VC) = Unit
    protected open fun onControllersReset(it: VC) = Unit
    open fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) = Unit
    open fun onStateInvokeError(throwable: Throwable?) = Unit

    //records the watch duration while this delegate's video is playing
    @CallSuper
    open fun onState(
        runningName: String,
        isPlaying: Boolean,
        desc: String?,
        controller: ZController<out BasePlayer<*>, *>?
    ) {
        // Nothing is recorded when isRecordVideoEvent is false or the state belongs to another
        // delegate. Playing starts recording under moduleName, and any non-playing state stops it.
        when {
            !isRecordVideoEvent -> {}
            (runningName == delegateName) -> {
                if (isPlaying)
                    VideoPlayTimeRecorder.startRecordPlaying(moduleName) else
                    VideoPlayTimeRecorder.stopRecordPlaying()
            }
            else -> Unit
        }
    }

    /**
     * Null data or any source type other than VIDEO or YOUTUBE_VIDEO counts as not playable.
     */
    open val isSourcePlayAble: (T?) -> Boolean = {
        when {
            it?.sourceType == SourceDataType.VIDEO || it?.sourceType == SourceDataType.YOUTUBE_VIDEO -> true
            else -> false
        }
    }

    open val moduleName: String = "watchDuration"
    open val isRecordVideoEvent: Boolean = true
    /**
     * Held in fields, so every bind hands the controller the same listener instances, and each one
     * forwards to the matching open hook.
     */
    private val onTrackListener = { playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float ->
        this.onTrack(playAble, start, end, formTrigDuration)
    }
    private val onVcCompletedListener = { it: VC -> this.onControllerCompleted(it) }
    private val onResetListener = { it: VC -> this.onControllersReset(it) }
    private fun onInit() {
        firstOnly = false
    }


    init {
        onInit()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps up to 10 off-screen item views cached before they are sent to the recycled pool.
        recyclerView.setItemViewCacheSize(10)
        adapterDelegate.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        adapterDelegate.onDetachedFromRecyclerView(recyclerView)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = adapterDelegate.onKeyDown(keyCode, event)

    fun setAutoScrollToVisible(isAuto: Boolean) {
        delegate.setIsAutoScrollToCenter(isAuto)
    }

    private var isAutoPlay = true

    /**
     * Remembered so that resumeIfVisible passes the same auto-play choice to delegate.resume.
     */
    fun setAutoPlayWhenItemAttached(isAuto: Boolean) {
        isAutoPlay = isAuto
        delegate.setIsAutoPlayWhenItemAttached(isAuto)
    }


    /**
     *  translation to controller player
     */
    fun pause() {
        adapterDelegate.pause()
    }

    /**
     *  translation to controller player
     */
    fun resume() = resumeIfVisible()

    /**
     * With null or empty data, nothing is resumed. Otherwise the position, -1 by default, and the
     * auto-play flag go to the delegate.
     */
    open fun resumeIfVisible(position: Int = -1) {
        if (data.isNullOrEmpty()) {
            return
        }
        adapterDelegate.resume(position, isAutoPlay)
    }

    /**
     * Final, so subclasses cannot replace the binding path that ends in bindData.
     */
    final override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: List<Any?>?) {
        super.onBindViewHolder(holder, position, payloads)
    }

    final override fun bindData(holder: BaseViewHolder<T>?, p: Int, d: T?, pl: List<Any?>?) {
        // A null holder is skipped; the holder goes to the delegate only inside a SoftReference.
        holder ?: return
        adapterDelegate.bindData(holder = SoftReference(holder), p = p, d = d, pl = pl)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        // GIF playback in the controller resumes when its item attaches and stops when it
        // detaches.
        stopOrResumeGif(false, holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        stopOrResumeGif(true, holder)
        // After the GIF stops, the delegate gets the holder wrapped in a WeakReference.
        adapterDelegate.onViewDetachedFromWindow(holder = WeakReference(holder))
    }

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        // Holders without a controller view only reach super.onViewRecycled.
        holder.getView<BaseCCListVideoController<T, VC>>(getVideoControllerId)?.apply {
            // A controller in full screen keeps its tags and listeners, and neither the delegate
            // nor super is told that the view was recycled.
            if (this.isFullScreen) return
            setTag(TAG_POSITION, -1)
            // Clearing the stable tag makes the next full bind set the 16:9 height again.
            setTag(TAG_STABLE, null)
            setOnCompletedListener(null)
            setOnResetListener(null)
            setOnTrackListener(null)
            setOnFullScreenChangedListener(null)
            adapterDelegate.onViewRecycled(holder = holder)
            super.onViewRecycled(holder)
        } ?: super.onViewRecycled(holder)
    }

    private fun release() {
        context?.run {
            Glide.get(this).clearMemory()
        }
    }

    /**
     * Only a full replacement (ChangeType.ALL) clears the image memory cache and resumes playback;
     * other change types do nothing here.
     */
    override fun onDataChange(data: List<T>?, changeType: ListenerAnimAdapter.ChangeType) {
        if (changeType == ListenerAnimAdapter.ChangeType.ALL) {
            release()
            resumeIfVisible()
        }
    }

    private fun stopOrResumeGif(stop: Boolean, holder: BaseViewHolder<T>) {
        holder.getView<BaseCCListVideoController<T, VC>>(getVideoControllerId)?.stopOrResumeGif(stop)
    }

    override fun getAnimators(view: View?): Array<Animator> {
        if (view == null) return emptyArray()
        // Items fade in from 0.3 to full alpha over 100 ms; a null view gets no animators.
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", 0.3F, 1F).setDuration(100))
    }


    companion object {
        val TAG_POSITION = R.id.special_feed_adapter_tag_id_position
        val TAG_STABLE = R.id.special_feed_adapter_tag_stable
        const val LOAD_USER_DATA_ONLY = 1874339

    }

    /**
     * False when no controller is in full screen or that controller is not a ZVideoView.
     */
    fun isFullMaxScreen() = (adapterDelegate.curFullScreenController as? ZVideoView)?.isFullMaxScreen ?: false

    fun isFullScreen() = (adapterDelegate.curFullScreenController as? ZVideoView)?.isFullScreen ?: false

}
