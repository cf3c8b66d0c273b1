/*
 * Feed list adapter that chooses an item layout by source type and binds each kind of row. Ad rows
 * get a native ad in their container, live rows get a cover, avatar and texts, and video rows get
 * their title, comment and tools set up through videoDataIn.detailIn. Binding near the end of the
 * list posts a delayed load-more message on the main looper, which reaches onLoadMore and then the
 * adapter interface. Attach and detach start and cancel exposure analytics through attachedItems,
 * and recycling destroys the native ad whose token is kept in the container's tag. While a guide
 * runs, autoplay on attach is off and playback is paused.
 */
package com.zj.rebuild.feed.view.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RewardEvent
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.ad.AdMod
import com.zj.player.base.BasePlayer
import com.zj.player.z.ZController
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.common.widget.customview.DynamicLivingTextView
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.views.InsGroupTagView
import com.zj.rebuild.common.adapters.CCListVideoAdapter
import com.zj.rebuild.feed.utl.VideoExposureAnalytics
import com.zj.rebuild.feed.view.controllers.FeedController
import com.zj.rebuild.youtube.widget.FeedCommentView
import com.zj.views.list.holders.BaseViewHolder
import java.lang.ref.SoftReference

/**
 * Layout chooser: AD rows use the ad placeholder layout, LIVE rows use the live layout, and every
 * other type falls back to the regular feed item.
 */
abstract class FeedDataAdapter(
        override val pageTitle: String,
        override val getVideoControllerId: Int = R.id.r_main_fg_feed_item_vc
) : CCListVideoAdapter<FeedController>(
    CCListVideoAdapter@{ context: Context?, type: Int ->
        if (type == SourceDataType.AD.typeCode) {
            return@CCListVideoAdapter R.layout.native_adert_place_holder_layout
        }
        if (type == SourceDataType.LIVE.typeCode) {
            return@CCListVideoAdapter R.layout.item_live_video_content
        }
        R.layout.fg_home_feed_list_item
    }) {
    // Set by guidRunning; while true, resumeIfVisible(position) returns without resuming playback.
    private var isInGuid = false

    // Keeps the item each holder showed when it was attached, so detach cancels exposure for that
    // same item even if positions have shifted since.
    private val attachedItems = mutableMapOf<BaseViewHolder<VideoSource>, VideoSource>()

    override val moduleName = "feedWatchDuration"

    // Number of rows before maxPosition at which a load-more is triggered.
    private var loadDistance = 3
    // The maxPosition for which load-more was last scheduled; it stops repeat requests until the
    // list grows.
    private var curLoadingTentaclePosition = 0

    private val loadMoreCode = 102973
    // Runs on the main thread and consumes only loadMoreCode messages, passing arg1 (the max
    // position) to onLoadMore; other messages return false and are left unhandled.
    private val mHandler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == loadMoreCode) {
            onLoadMore(msg.arg1)
            true
        } else
            false
    }

    private fun inflateAdData(holder: BaseViewHolder<VideoSource>?, data: VideoSource?) {
        if (data?.sourceType != SourceDataType.AD)
            return
        // Rows whose layout has no ad container are skipped.
        val adParentView = holder?.getView<FrameLayout>(R.id.native_ad_container) ?: return
        // A null tag means no ad was requested for this container yet. The tag stores
        // showNativeAd's result and is cleared in onViewRecycled, so an ad is requested once per
        // container between recycles.
        if (adParentView.tag == null) {
            CCNewAnalyze.event("native_placement", mapOf("placement" to "video_feed"))
            adParentView.tag =
                ADConfigAdapter.instance.showNativeAd { adView, _, _ ->
                    adParentView.removeAllViews()
                    val param = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    adParentView.addView(adView, param)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each item must have a source type; a missing item or type fails fast instead of mapping
        // to a default layout.
        return getItem(position)?.sourceType?.typeCode ?: throw IllegalArgumentException("the data should not be null for get type!")
    }

    private var adapterInterface: FeedAdapterInterface<VideoSource>? = null

    fun setAdapterInterface(i: FeedAdapterInterface<VideoSource>) {
        adapterInterface = i
    }

    // Default behaviour forwards to the adapter interface and does nothing if none is set.
    open fun onLoadMore(tag: Int) {
        adapterInterface?.onLoadMore(tag)
    }

    override fun onBindDelegate(
        holder: BaseViewHolder<VideoSource>?, position: Int,
        data: VideoSource?, payloads: List<Any?>? ) {
        super.onBindDelegate(holder, position, data, payloads)
        val max = maxPosition
        // Example: with maxPosition 19 and loadDistance 3, binding position 16 or later schedules
        // one load tagged 19. Further binds skip it until maxPosition changes.
        if (curLoadingTentaclePosition != max && ( position >= max - loadDistance)) {
            curLoadingTentaclePosition = max
            // Dropping a pending message and reposting after 16 ms merges bursts of binds into one
            // load-more call.
            mHandler.removeMessages(loadMoreCode)
            val message = Message.obtain()
            message.what = loadMoreCode
            message.arg1 = max
            mHandler.sendMessageDelayed(message, 16)
        }
    }

private fun inflateLiveData(holder: BaseViewHolder<VideoSource>?, data: VideoSource?) {
    // Only LIVE rows with live data are filled; any other row leaves the live views untouched.
    if (data === null || data.sourceType !== SourceDataType.LIVE)
        return
    val liveData = data.live ?: return

    val content = holder?.getView<AppCompatImageView?>(R.id.r_main_fg_live_item_img_content)
    content?.let {
        Glide.with(it.context)
            .load(liveData.cover)
            .centerCrop()
            .into(content)
    }
    val name = holder?.getView<TextView?>(R.id.r_main_fg_live_item_tv_nickname)
    name?.text = liveData.userName

    val desc = holder?.getView<TextView?>(R.id.r_main_fg_live_item_tv_desc)
    desc?.text = liveData.name
    val livingTextView =
        holder?.getView<DynamicLivingTextView?>(R.id.r_main_fg_live_item_dtv_living)
    // Starts the living animation on each bind of a live row.
    livingTextView?.startLivingAnim()
    // 头像
    val avatar = holder?.getView<ImageView?>(R.id.r_main_fg_live_item_iv_avatar)
    avatar?.let {
        Glide.with(it.context)
            .load(liveData.userAvatar)
            .placeholder(R.drawable.default_avatar)
            .override(45, 45)
            .circleCrop()
            .into(it)
    }
    // 分享: the click is consumed without further action
    holder?.getView<View?>(R.id.r_main_fg_live_item_share)?.setOnClickListener { }
}
    private var liveSharePop: NewShareManager? = null
    // Back presses close the share popup when it is showing and are consumed; otherwise the base
    // class handles them.
    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (liveSharePop != null && liveSharePop!!.isShowing) {
            liveSharePop?.close()
            return true
        }
        return super.onKeyEvent(keyCode, event)
    }

    override fun onState(runningName: String, running: Boolean, desc: String?, controller: ZController<out BasePlayer<*>, *>?) {
        super.onState(runningName, running, desc, controller)
        // Only the rewarded timer named by delegateName or its follow variant is posted on the
        // bus, as a "video" RewardEvent carrying the running flag.
        if (runningName == delegateName || runningName == "REWARDED_TIMER_NAME_FOLLOW")
            Bus.send(RewardEvent("video", running))
    }

    override fun analytic(
        isFullScreen: Boolean,
        element_name: String,
        remarks: String,
        videoData: VideoSource?
    ) {
        if (videoData == null) return
        val media_id: String = videoData.authorIdOrUserOpenId
        // Events from full screen are reported under the page "detail"; a missing group or
        // classification is sent as an empty string.
        val pageTitle: String = if (isFullScreen) "detail" else this.pageTitle
        val group: String = videoData.group?.groupName ?: ""
        val type = videoData.sourceType.name
        val sourceId: String = videoData.sourceId
        val A_Z_Tag: String = videoData.classification ?: ""
        SensorUtils.addElementClickEvent(
            element_name,
            pageTitle,
            group,
            media_id, type, sourceId, remarks, A_Z_Tag
        )
    }
    override fun resumeIfVisible(position: Int) {
        if (isInGuid) {
            return
        }
        super.resumeIfVisible(position)
    }

    /**
     * 引导切换
     *
     * @param b 是否在引导运行中
     */
    fun guidRunning(b: Boolean) {
        // Autoplay on attach comes back only when the guide ends and the config allows it;
        // starting the guide pauses playback, and ending it resumes the visible item.
        isInGuid = b
        setAutoPlayWhenItemAttached(!b && config.isAutoPlayWinItemAttached)
        if (b) {
            pause()
        } else {
            resumeIfVisible()
        }
    }
    override fun onBindTypeData(
        holder: SoftReference<BaseViewHolder<VideoSource>>?, data: VideoSource?,
        position: Int,
        payloads: List<Any?>?
    ) {
        // The base bind runs first, then the ad and live fillers, each of which returns early for
        // rows of another type.
        super.onBindTypeData(holder, data, position, payloads)
        inflateAdData(holder?.get(), data)
        inflateLiveData(holder?.get(), data)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewAttachedToWindow(holder)
        val data = getItem(holder.absoluteAdapterPosition)
        if (null != data) {
            // YouTube items report "youtube" as their type instead of data.type.
            val videoExposureInfo = VideoExposureAnalytics.VideoExposureInfo(
                pageTitle,
                "",
                data.duration.toString(),
                data.videoTitle,
                data.authorIdOrUserOpenId,
                if (data.sourceType == SourceDataType.YOUTUBE_VIDEO) "youtube" else data.type,
                data.sourceId
            )
            VideoExposureAnalytics.addNewVideo(data.sourceId, videoExposureInfo)
            // Only attached rows that resolve to an item are tracked, so detach cancels nothing
            // for rows without one.
            attachedItems[holder] = data
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewDetachedFromWindow(holder)
        val data = attachedItems.remove(holder)
        if (null != data) {
            VideoExposureAnalytics.cancelExposure(data.sourceId)
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder<VideoSource>) {
        // A non-empty token in the tag is the native ad to destroy. Clearing the tag lets the next
        // ad bind request a fresh ad.
        holder.getView<View>(R.id.native_ad_container)?.also {
            it.tag?.toString()?.takeIf { token -> token.isNotEmpty() }?.let { token ->
                AdMod.destroyNativeAdByToken(token)
            }
            it.tag = null
        }
        super.onViewRecycled(holder)
    }



    override fun onBindAdapterData(holder: BaseViewHolder<VideoSource>?, data: VideoSource?,
                                   position: Int,
                                   vc : FeedController,
                                   payloads: List<Any?>?) {
        super.onBindAdapterData(holder, data, position, vc, payloads)
        holder?.also {
            // A bind without payloads is a full bind and sets up the title click, the comment view
            // and the header views.
            if (payloads.isNullOrEmpty()) {
                val feedCommentView =
                    holder.getView<FeedCommentView?>(R.id.r_main_fg_feed_item_comment)
                val avatar = holder.getView<ImageView?>(R.id.r_main_fg_feed_item_iv_avatar)
                val name = holder.getView<TextView?>(R.id.r_main_fg_feed_item_tv_nickname)
                val desc = holder.getView<TextView>(R.id.r_main_fg_feed_item_tv_desc)
                val igTag = holder.getView<InsGroupTagView?>(R.id.r_main_fg_feed_item_ins_group)
                desc.setOnClickListener {
                    // The title tap is ignored when DoubleClickUtils blocks it. Otherwise it logs
                    // a "video_title" click and switches the controller to full screen.
                    if (DoubleClickUtils.isCanDoubleClick) {
                        analytic(false, "video_title", "",
                          data
                        )
                        vc.fullScreen(true)
                    }
                }
                // The top comment view is shown only when featureFlag is true.
                feedCommentView?.visibility = if (data?.featureFlag == true)
                    View.VISIBLE
                else
                    View.GONE
                feedCommentView?.setData(data?.topComment)
                videoDataIn.detailIn.initTools(isFullScreen(), isFullMaxScreen(), avatar, name, desc, igTag, data)
            }

            // The tools view is rebound on a full bind and on a partial update whose first payload
            // equals 1874339; that payload skips the header setup above.
            if (payloads.isNullOrEmpty() || payloads[0] == 1874339) {
                val toolsView =  holder.getView<VideoToolsView<VideoSource>>(R.id.r_main_fg_feed_item_vtv)
                videoDataIn.detailIn.initToolsView(toolsView, data, position)
            }
        }
    }
    // Compared in onState to pick out which timer's state goes out as a reward event.
    override val delegateName: String
        get() = "REWARDED_TIMER_NAME"
}
