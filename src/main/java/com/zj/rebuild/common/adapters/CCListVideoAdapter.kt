/*
 * Binds video feed items to list-embedded video controllers, and sends detail binding, sharing,
 * analytics, follow changes, item removal and back-key handling through one lazily built
 * VideoDataIn. The lambda handed to VideoAdapterConfigs calls updateWithConfig, which copies the
 * config's auto-scroll and auto-play flags into the adapter. Subclasses supply the host activity
 * and an optional RecyclerView, and removal needs that RecyclerView. Leaving fullscreen releases
 * that controller's detail binding.
 */
package com.zj.rebuild.common.adapters

import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.base.adapters.BaseFinishViewControllerAdapter
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.common.dfi.VideoAdapterConfigs
import com.zj.rebuild.common.dfi.VideoDataIn
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder

abstract class CCListVideoAdapter<C : CCListVideoController> :
    BaseFinishViewControllerAdapter<VideoSource, CCListVideoController, C> {

    constructor(@LayoutRes resId: Int) : super(BaseAdapter.LayoutBuilder { _, _ -> resId })

    constructor(builder: BaseAdapter.LayoutBuilder) : super(builder)

    open val pageTitle: String = "video"

    /**
     * Created on first access rather than during construction, so config and getVideoControllerId
     * are already set when the object reads them.
     */
    protected val videoDataIn: VideoDataIn<CCListVideoController> by lazy {
        object : VideoDataIn<CCListVideoController>(getVideoControllerId) {
            override fun getConfig() = this@CCListVideoAdapter.config
            override fun analytic(
                elementName: String,
                remarks: String,
                value: VideoSource?
            ) {
                // Analytics errors are caught and printed here, so a failing report never breaks
                // the playback or UI call that triggered it.
                try {
                    this@CCListVideoAdapter.analytic(this@CCListVideoAdapter.isFullScreen(), elementName, remarks, value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun setFollowing(isFollow: Int) {
                this@CCListVideoAdapter.setFollowState(isFollow)
            }

            /**
             * Removal happens only if the RecyclerView exists and position p has a laid-out
             * holder; otherwise the call does nothing.
             */
            override fun removeAt(p: Int) {
                val rv: RecyclerView = this@CCListVideoAdapter.getRecyclerView ?: return
                val holder = rv.findViewHolderForAdapterPosition(p)
                (holder as? BaseViewHolder<VideoSource>)?.let {
                    (it.getView<View>(this@CCListVideoAdapter.getVideoControllerId) as CCListVideoController?)?.run {
                        // Leaves fullscreen before the row disappears, so the controller is not
                        // still fullscreen when its item is removed.
                        fullScreen(false)
                    }
                    // Removal waits 300 ms after the fullscreen exit, then playback resumes only
                    // if auto-play on attach is enabled.
                    rv.postDelayed({
                        this@CCListVideoAdapter.remove(p)
                        if (config.isAutoPlayWinItemAttached) {
                            this@CCListVideoAdapter.resumeIfVisible()
                        }
                    }, 300L)
                }
            }

            override fun notifyChanged(p: Int, pl: Any?) {
                // A null payload is replaced with a fixed value, so notifyItemChanged always
                // carries a payload.
                this@CCListVideoAdapter.notifyItemChanged(p, pl ?: 1874339)
            }

        }
    }

    /**
     * Ads and live items don't inflate media. A null item gives a null sourceType, which matches
     * neither value, so the result is true.
     */
    override fun isInflateMediaType(d: VideoSource?): Boolean =
        d?.sourceType != SourceDataType.AD && d?.sourceType != SourceDataType.LIVE

    internal fun updateWithConfig() {
        setAutoScrollToVisible(config.isAutoScrollToVisible)
        setAutoPlayWhenItemAttached(config.isAutoPlayWinItemAttached)
    }

    protected val config: VideoAdapterConfigs = VideoAdapterConfigs {
        updateWithConfig()
    }

    init {
        // The lambda runs on every read, so the share title follows the current max-fullscreen
        // state instead of the state at construction.
        config.videoToolsConfigs.shareConfig.showTitle = { !isFullMaxScreen() }
    }

    abstract val getActivity: FragmentActivity

    abstract val getRecyclerView: RecyclerView?

    override fun onBindAdapterData(
        holder: BaseViewHolder<VideoSource>?,
        d: VideoSource?,
        p: Int,
        vc: C,
        pl: List<Any?>?
    ) {
        // The base binding runs first, then the page title is applied to the controller.
        super.onBindAdapterData(holder, d, p, vc, pl)
        vc.setPageTitle(pageTitle)
    }

    override fun onBindDetailData(
        contentView: View,
        d: VideoSource?,
        p: Int,
        vc: CCListVideoController,
        pl: List<*>?
    ) {
        videoDataIn.detailIn.onBind(contentView, vc, d, p, pl)
    }

    override fun onControllersFullscreenChanged(it: CCListVideoController, isFull: Boolean) {
        super.onControllersFullscreenChanged(it, isFull)
        if (!isFull) {
            // Only the exit from fullscreen releases detail resources. Entering fullscreen keeps
            // them.
            videoDataIn.detailIn.release(it)
        }
    }

    open fun setFollowState(isFollow: Int) {}

    final override fun onShare(
        v: View,
        platform: SharePlatform,
        item: VideoSource?,
        p: Int,
        isFullMaxScreen: Boolean
    ) {
        videoDataIn.onShare(v, platform, item, p, isFullMaxScreen)
    }

    /**
     * Consumes only the back key, and only when videoDataIn reports that it handled the press.
     */
    protected override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && videoDataIn.onKeyBackDown()

}
