/*
 * Adds an end-of-video overlay to a list adapter of video controllers. When a ZVideoView
 * completes, one lazily inflated overlay is stamped with that view's position and overlay tag and
 * attached on top of it; its replay and share buttons read the position back from those tags.
 * Because a single overlay instance serves every item, its tags describe whichever item completed
 * last. Playback-state, track and reset callbacks fade it or detach it, while subclasses supply
 * analytics and the actual sharing.
 */
package com.zj.rebuild.base.adapters

import com.ixrazo.baselibrary.utils.getRemarksTag
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.zj.player.base.BasePlayer
import com.zj.player.z.ZController
import com.zj.player.z.ZVideoView
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.proctol.FeedDataIn
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseCCListVideoController
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import java.lang.ref.WeakReference

abstract class BaseFinishViewControllerAdapter<T : FeedDataIn, VC, C : BaseCCListVideoController<T, VC>>(
    builder: BaseAdapter.LayoutBuilder
) : BaseListControllerAdapter<T, VC, C>(builder) {

    /**
     * Created at most once per adapter and reused for all items; it stays cached after being
     * removed from its parent.
     */
    private var finishOverrideView: View? = null

    @SuppressLint("InflateParams")
    private fun getFinishOverrideView(): View? {
        if (finishOverrideView == null) {
            // With no context nothing is inflated and null is returned, so inflation is retried on
            // the next call.
            context?.let { c ->
                finishOverrideView = LayoutInflater.from(c)
                    .inflate(R.layout.finish_override_view, null, false)
                    .also { v ->
                        v.findViewById<View>(R.id.finish_override_view_replay).setOnClickListener {
                            (getFinishOverrideView()?.parent as? ViewGroup)?.removeView(v)
                            // The position comes from the tag written in onControllerCompleted; if
                            // it is absent or not an Int, replay only removes the overlay.
                            getFinishViewPosition()?.let { p ->
                                delegate.waitingForPlay(p)
                                // Shared static field on the controller class; becomes null when
                                // getItem returns null for this position.
                                BaseCCListVideoController.lastRePlayId = getItem(p)?.uniqueId
                                analytic(isFullScreen(), "video_finish_replay", d = getItem(p))
                            }
                        }
                        // All four share buttons call the same private onShare, and getPlatform
                        // tells them apart by view id.
                        v.findViewById<View>(R.id.finish_override_view_share_facebook)
                            .setOnClickListener { s ->
                                getFinishViewPosition()?.let { p ->
                                    onShare(isFullScreen(), s, p, isFullMaxScreen())
                                }
                            }
                        v.findViewById<View>(R.id.finish_override_view_share_message)
                            .setOnClickListener { s ->
                                getFinishViewPosition()?.let { p ->
                                    onShare(isFullScreen(), s, p, isFullMaxScreen())
                                }
                            }
                        v.findViewById<View>(R.id.finish_override_view_share_whats_app)
                            .setOnClickListener { s ->
                                getFinishViewPosition()?.let { p ->
                                    onShare(isFullScreen(), s, p, isFullMaxScreen())
                                }
                            }
                        v.findViewById<View>(R.id.finish_override_view_share_line)
                            .setOnClickListener { s ->
                                getFinishViewPosition()?.let { p ->
                                    onShare(isFullScreen(), s, p, isFullMaxScreen())
                                }
                            }
                    }
            }
        }
        return finishOverrideView
    }

    /**
     * Null when the overlay could not be inflated or its position tag is missing or not an Int.
     */
    private fun getFinishViewPosition() =
        getFinishOverrideView()?.getTag(TAG_POSITION) as? Int

    abstract fun analytic(isFullScreen: Boolean, element_name: String, remarks: String = "", d: T?)

    /**
     * Any view id not listed maps to SharePlatform.unkown.
     */
    private fun getPlatform(v: View) = when (v.id) {
        R.id.finish_override_view_share_facebook -> SharePlatform.shareFacebook
        R.id.finish_override_view_share_message -> SharePlatform.shareMessages
        R.id.finish_override_view_share_whats_app -> SharePlatform.shareWhatapp
        R.id.finish_override_view_share_line -> SharePlatform.shareLine
        else -> SharePlatform.unkown
    }

    /**
     * Logs the share event with the platform as a remarks tag first, then passes the same item and
     * position to the subclass's onShare.
     */
    private fun onShare(isFullScreen: Boolean, v: View, p: Int, isFullMaxScreen: Boolean) {
        getPlatform(v).let {
            analytic(isFullScreen, "video_finish_share", getRemarksTag(it.platform), getItem(p))
            onShare(v, it, getItem(p), p, isFullMaxScreen)
        }

    }

    abstract fun onShare(v: View, platform: SharePlatform, item: T?, p: Int, isFullMaxScreen: Boolean)

    override fun onBindAdapterData(
        holder: BaseViewHolder<T>?,
        d: T?,
        p: Int,
        vc: C,
        pl: List<Any?>?
    ) {
        // Key under which the overlay is attached to this controller; with a null item or uniqueId
        // it falls back to a position-based key, e.g. p = 3 gives "TAG_OVERLAY_VIEW3".
        vc.setTag(TAG_OVERLAY_VIEW, d?.uniqueId ?: "TAG_OVERLAY_VIEW$p")
    }

    override fun onControllerCompleted(vc: VC) {
        (vc as? ZVideoView)?.let {
            // Copying both tags lets the shared overlay's buttons and later removal find the item
            // that just finished.
            getFinishOverrideView()?.setTag(TAG_POSITION, it.getTag(TAG_POSITION))
            getFinishOverrideView()?.setTag(TAG_OVERLAY_VIEW, it.getTag(TAG_OVERLAY_VIEW))
            it.addViewWithZPoint(
                it.getTag(TAG_OVERLAY_VIEW),
                WeakReference(getFinishOverrideView()),
                10f,
                RelativeLayout.LayoutParams(
                    android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                    android.widget.RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Start fades the overlay out and end fades it back in, each over 200 ms; cancelling first
     * stops a running fade from fighting the new one. If start and end are both true, it ends at
     * alpha 1.
     */
    override fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) {
        if (playAble) {
            getFinishOverrideView()?.let {
                if (start) {
                    it.animate().cancel()
                    it.animate().alpha(0f).setDuration(200).start()
                }
                if (end) {
                    it.animate().cancel()
                    it.animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    override fun onState(
        runningName: String,
        isPlaying: Boolean,
        desc: String?,
        controller: ZController<out BasePlayer<*>, *>?
    ) {
        // Base handling runs before the overlay is removed.
        super.onState(runningName, isPlaying, desc, controller)
        if (isPlaying) {
            (controller?.controller as? BaseCCListVideoController<*, *>)?.let {
                // The tag is read from the overlay, so it is removed only if this controller holds
                // it under the key of the item that completed last.
                val tag = getFinishOverrideView()?.getTag(TAG_OVERLAY_VIEW)
                if (it.containsOverlayView(
                        tag,
                        WeakReference(getFinishOverrideView())
                    )
                ) {
                    it.removeView(
                        tag,
                        WeakReference(getFinishOverrideView())
                    )
                }
            }
        }
    }

    /**
     * Reset detaches the overlay using the video view's own key, so a recycled controller does not
     * keep showing it.
     */
    override fun onControllersReset(vc: VC) {
        (vc as? ZVideoView)?.let {
            it.getTag(TAG_OVERLAY_VIEW)?.let { tag ->
                it.removeView(
                    tag,
                    WeakReference(getFinishOverrideView())
                )
            }

        }
    }


    companion object {
        /**
         * Resource id used as the tag key on both the controllers and the overlay.
         */
        val TAG_OVERLAY_VIEW = R.id.special_feed_adapter_tag_id_add_overlay
    }
}
