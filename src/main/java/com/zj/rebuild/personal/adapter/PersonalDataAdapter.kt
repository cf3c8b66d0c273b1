/*
 * Shows personal-center videos in a CCListVideoAdapter list and records exposure analytics for
 * rows on screen. Construction sets the shared config once. Each attach registers a
 * VideoExposureInfo with VideoExposureAnalytics and remembers the holder's video in attachedItems.
 * Each detach removes that entry and cancels exposure by the same sourceId. A full bind wires
 * avatar, nickname, title and ins group through initTools; a bind with no payloads, or a first
 * payload of 1874339, refreshes the tools row.
 */
package com.zj.rebuild.personal.adapter

import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.views.InsGroupTagView
import com.zj.rebuild.common.adapters.CCListVideoAdapter
import com.zj.rebuild.feed.utl.VideoExposureAnalytics
import com.zj.rebuild.personal.controllers.PersonalController
import com.zj.views.list.holders.BaseViewHolder

/**
 * 个人中心视频内容适配器
 */
abstract class PersonalDataAdapter (
    override var pageTitle: String,
    override val getVideoControllerId: Int = R.id.personal_video_item_vc
) : CCListVideoAdapter<PersonalController>(R.layout.personal_video_list_item) {

    /**
     * Read into config.userAvatarClickAble once, by setAdapterConfigs during construction.
     */
    open val userAvatarClickAble: Boolean = false

    /**
     * Keyed by holder, so detach cancels the video that was recorded at attach even if the data at
     * that position has changed since.
     */
    private val attachedItems = mutableMapOf<BaseViewHolder<VideoSource>, VideoSource>()

    init {
        setAdapterConfigs()
    }

    /**
     * Unlike the upload list, this leaves the tools-row visibility flags at their base values.
     */
    private fun setAdapterConfigs() {
        config.isAutoScrollToVisible = false
        config.isAutoPlayWinItemAttached = false
        config.isShowInsGroup = true
        config.userAvatarClickAble = userAvatarClickAble
    }

    /**
     * The view type is the item's source typeCode; a position with no item throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.sourceType?.typeCode
            ?: throw  IllegalArgumentException("the data should not be null for get type!")
    }

    override fun analytic(
        isFullScreen: Boolean,
        element_name: String,
        remarks: String,
        video: VideoSource?
    ) {
        // Sends nothing for a null video. Full screen reports page "detail", and a missing group
        // name or classification is sent as an empty string.
        video?.let {
            SensorUtils.addElementClickEvent(
                element_name = element_name,
                page_title = if (isFullScreen) "detail" else pageTitle,
                channel = it.group?.groupName ?: "",
                video_user_id = it.authorIdOrUserOpenId,
                video_type = it.sourceType.name,
                video_id = it.sourceId,
                remarks = remarks,
                category = it.classification ?:"",
            )
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewAttachedToWindow(holder)
        val data = getItem(holder.absoluteAdapterPosition)

        // An attach with no item at the holder's position records no exposure and stores nothing,
        // so the matching detach cancels nothing.
        data?.let {
            // 视频信息
            var exposureInfo = VideoExposureAnalytics.VideoExposureInfo(
                pageTitle = pageTitle,
                channel = "",
                duration = it.duration.toString(),
                videoContentId = it.videoTitle,
                videoUserId = it.userOpenId,
                videoType = if(it.sourceType == SourceDataType.YOUTUBE_VIDEO) "youtube" else it.type,
                videoId = it.sourceId,
            )

            //记录曝光信息
            VideoExposureAnalytics.addNewVideo(it.sourceId, exposureInfo)
            attachedItems[holder] = it
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewDetachedFromWindow(holder)
        // remove returns null for a holder that was never recorded, which skips the cancel.
        attachedItems.remove(holder)?.let {
            VideoExposureAnalytics.cancelExposure(it.sourceId) // 去除曝光记录
        }
    }

    override fun onBindAdapterData(
        holder: BaseViewHolder<VideoSource>?,
        data: VideoSource?,
        position: Int,
        controller: PersonalController,
        payloads: List<Any?>?
    ) {
        super.onBindAdapterData(holder, data, position, controller, payloads)
        holder?.apply {
            // A full bind passes avatar and nickname views to initTools and opens full screen on a
            // title tap, guarded by DoubleClickUtils.
            if (payloads.isNullOrEmpty()) {
                val avatarView = holder?.getView<ImageView?>(R.id.personal_video_item_iv_avatar)
                val authorNameView = holder?.getView<TextView?>(R.id.personal_video_item_tv_nickname)
                val videoTitleView = holder?.getView<TextView>(R.id.personal_video_item_tv_desc)
                val insGroupView = holder?.getView<InsGroupTagView>(R.id.personal_video_item_ins_group)
                videoTitleView?.setOnClickListener {
                    if (DoubleClickUtils.isCanDoubleClick) {
                        analytic(false, "video_title", "", data)
                        controller.fullScreen(true)
                    }
                }
                videoDataIn.detailIn.initTools(
                    isFullScreen(),
                    isFullMaxScreen(),
                    avatarView,
                    authorNameView,
                    videoTitleView,
                    insGroupView,
                    data
                )
            }

            // Runs on a full bind and on the 1874339 payload, so a partial update refreshes only
            // the tools row.
            if (payloads.isNullOrEmpty() || payloads[0] == 1874339) {

                val toolsView = holder.getView<VideoToolsView<VideoSource>>(R.id.personal_video_item_vtv)
                videoDataIn.detailIn.initToolsView(toolsView, data, position)
            }

        }
    }

}
