/*
 * Binds interest-group demo list items to InsGroupDemoController. A full bind wires avatar,
 * nickname and title through videoDataIn.detailIn and gives the controller the group name. A bind
 * with payload 1874339 refreshes only the tools view. Title taps log a click and switch the
 * controller to full screen.
 */
package com.zj.rebuild.challenge.demo.weiget

import android.widget.ImageView
import android.widget.TextView

import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.common.adapters.CCListVideoAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * The groupName given here is reported by analytic and copied into each bound controller, so both
 * sources of events carry the same group.
 */
abstract class InsGroupDemoDataAdapter(
    private val groupName: String,
    override val getVideoControllerId: Int = R.id.act_interest_group_demo_list_item_vc
) :
    CCListVideoAdapter<InsGroupDemoController>(R.layout.act_interest_group_demo_list_item) {

    init {
        // Set once at construction, before any item is bound.
        config.isShowInsGroup = false
    }

    override fun analytic(
        isFullScreen: Boolean,
        element_name: String,
        remarks: String,
        d: VideoSource?
    ) {
        // Drops the event when there is no item, since every field below is read from it.
        d ?: return
        SensorUtils.addElementClickEvent(
            element_name,
            if (isFullScreen) "detail" else "interest_demo",
            groupName,
            d.authorIdOrUserOpenId,
            d.sourceType.name,
            d.sourceId,
            remarks,
            d.classification ?: ""
        )
    }

    override fun onBindAdapterData(
        holder: BaseViewHolder<VideoSource>?,
        d: VideoSource?,
        p: Int,
        vc: InsGroupDemoController,
        pl: List<Any?>?
    ) {
        // The base bind runs first, even for a null holder, before this method returns early.
        super.onBindAdapterData(holder, d, p, vc, pl)
        holder ?: return

        // A null or empty payload list means a full bind, and payload binds skip this block,
        // keeping the views and listeners set earlier.
        if (pl.isNullOrEmpty()) {
            val avatarIv = holder.getView<ImageView>(R.id.act_interest_group_demo_list_item_iv_avatar)
            val nicknameTv = holder.getView<TextView>(R.id.act_interest_group_demo_list_item_tv_nickname)
            val videoTitleTv = holder.getView<TextView>(R.id.act_interest_group_demo_list_item_tv_desc)

            vc.groupName = groupName

            videoTitleTv.setOnClickListener {
                // The click is logged with isFullScreen false, so it reports page interest_demo,
                // and only then does the controller go full screen.
                if (DoubleClickUtils.isCanDoubleClick) {
                    analytic(false, "video_title", "", d)
                    vc.fullScreen(true)
                }
            }

            videoDataIn.detailIn
                .initTools(isFullScreen(), isFullMaxScreen(), avatarIv, nicknameTv, videoTitleTv, null, d)

        }

        // a full bind or the tools-view payload refreshes the tools view
        if (pl.isNullOrEmpty() || pl[0] == 1874339) {
            val toolsView = holder.getView<VideoToolsView<VideoSource>>(R.id.act_interest_group_demo_list_item_vtv)
            videoDataIn.detailIn.initToolsView(toolsView, d, p)
        }
    }

}
