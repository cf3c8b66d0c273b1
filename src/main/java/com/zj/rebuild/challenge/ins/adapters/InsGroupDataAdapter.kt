/*
 * Binds VideoSource rows into a video list adapter whose row layout, light or dark, is fixed by a
 * constructor flag, and tracks which rows are on screen for exposure analytics. Attaching a row
 * registers its item with VideoExposureAnalytics and stores the holder-to-item pair; detaching
 * removes that pair and cancels exposure by the stored item's sourceId, so cancellation uses the
 * item seen at attach time. Full binds fill avatar, nickname, description and demo badge, while
 * the tools view also rebinds for one specific payload value. Clicks report through analytic.
 */
package com.zj.rebuild.challenge.ins.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.views.InsGroupController
import com.zj.rebuild.common.adapters.CCListVideoAdapter
import com.zj.rebuild.feed.utl.VideoExposureAnalytics
import com.zj.views.list.holders.BaseViewHolder

/**
 * Ins组数据适配器
 */
abstract class InsGroupDataAdapter(
    private val groupName: String, override val pageTitle: String,
    isDarkMode: Boolean, private val videoControllerId: Int = R.id.act_interest_group_list_item_vc
) : CCListVideoAdapter<InsGroupController>(
    when {
        /**
         * The dark flag is only read here to pick the layout id passed to the superclass; it is
         * not stored.
         */
        isDarkMode -> R.layout.act_interest_group_dark_list_item
        else -> R.layout.act_interest_group_list_item
    }
) {

    // Entries exist only between attach and detach, and only for holders whose item was non-null
    // at attach.
    private val attachedItems = mutableMapOf<BaseViewHolder<VideoSource>, VideoSource>()
    init {
        // Runs after the superclass constructor, so the shared config is changed before any row is
        // bound.
        config.isShowInsGroup = false
    }

    override val delegateName: String
        get() = groupName

    override val getVideoControllerId: Int
        get() = videoControllerId

    // Does nothing for a null item; the page is reported as "detail" in full screen, otherwise
    // pageTitle, and a null classification is sent as an empty string.
    override fun analytic(isFullScreen: Boolean, element_name: String, remarks: String, item: VideoSource?) {
        item?.apply {
            SensorUtils.addElementClickEvent(
                element_name, when {
                    isFullScreen -> "detail"
                    else -> pageTitle
                },
                groupName, authorIdOrUserOpenId, sourceType.name,
                sourceId, remarks, classification ?: ""
            )

        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewAttachedToWindow(holder)
        // Looks up the item by the holder's current absolute position; when that gives null,
        // nothing is registered and the later detach finds no entry.
        val item = getItem(holder.absoluteAdapterPosition)
        if (item != null) {
            val exposureInfo = VideoExposureAnalytics.VideoExposureInfo(
                pageTitle, groupName, item.duration.toString(), item.videoTitle,
                item.userOpenId, item.type, item.sourceId
            )
            VideoExposureAnalytics.addNewVideo(item.sourceId, exposureInfo)
            attachedItems[holder] = item
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewDetachedFromWindow(holder)
        // remove returns null for holders that were never recorded, so detaching them cancels
        // nothing.
        val item = attachedItems.remove(holder)
        if (item != null) {
            VideoExposureAnalytics.cancelExposure(item.sourceId)
        }

    }

    override fun onBindAdapterData(
        holder: BaseViewHolder<VideoSource>?, item: VideoSource?, position: Int, controller: InsGroupController,
        payloads: List<Any?>?
    ) {
        super.onBindAdapterData(holder, item, position, controller, payloads)
        holder ?: return

        // Null or empty payloads mean a full bind; partial binds skip view lookups and listener
        // setup.
        if ((payloads.isNullOrEmpty())) {
            val avatar = holder.getView<ImageView>(R.id.act_interest_group_list_item_iv_avatar)
            val nickname = holder.getView<TextView>(R.id.act_interest_group_list_item_tv_nickname)
            val desc = holder.getView<TextView>(R.id.act_interest_group_list_item_tv_desc)
            val demo = holder.getView<View?>(R.id.act_interest_group_list_item_v_demo)
            controller.groupName = groupName
            // The demo view may be absent from the layout, hence the nullable lookup; it shows
            // only for a non-null item with isGroupDemo set.
            demo?.visibility = if (item == null || !item.isGroupDemo) View.GONE else View.VISIBLE
            // The listener is replaced on each full bind, so it always captures the item and
            // controller of the latest bind.
            desc.setOnClickListener {
                if (DoubleClickUtils.isCanDoubleClick) {
                    analytic(false, "video_title", "", item)
                    controller.fullScreen(true)
                }
            }
            videoDataIn.detailIn.initTools(isFullScreen(), isFullMaxScreen(), avatar, nickname, desc, null, item)
        }
        // 全量绑定或数量更新时刷新工具栏
        if (payloads.isNullOrEmpty() || payloads[0] == 1874339) {
            val arr = holder.getView<VideoToolsView<VideoSource>>(R.id.act_interest_group_ist_item_vtv)
            videoDataIn.detailIn.initToolsView(arr, item, position)
        }
    }
}
