/*
 * Binds category video list items to CategoryController instances, sends element-click events and
 * tracks video exposure. Exposure works in pairs. Attaching a holder registers its item with
 * VideoExposureAnalytics under the item's sourceId and remembers the item for that holder.
 * Detaching removes the remembered item and cancels its exposure, so the cancel always matches
 * what was registered, without reading the adapter position again. Binding depends on payloads: a
 * full bind wires the avatar, nickname, description and group views, and the tools view is rebuilt
 * on a full bind or when the first payload equals 1874339.
 */
package com.zj.rebuild.youtube.videos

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
import com.zj.views.list.holders.BaseViewHolder

abstract class CategoryVideoAdapter(
    override var pageTitle: String,
    private var category: String,
    override val getVideoControllerId: Int = R.id.category_video_item_vc
) : CCListVideoAdapter<CategoryController>(R.layout.activity_category_video_list_item) {

    /**
     * Read once during construction through setAdapterConfigs; changing it later is not copied
     * into config.
     */
    open val userAvatarClickAble = true

    /**
     * Holds only holders whose attach found an item, so detach for any other holder does nothing.
     */
    private val attachedItems = mutableMapOf<BaseViewHolder<VideoSource>, VideoSource>()

    init {
        setAdapterConfigs()
    }

    private fun setAdapterConfigs() {
        config.isShowInsGroup = true
        config.userAvatarClickAble = userAvatarClickAble
    }

    override fun getItemViewType(position: Int): Int {
        // The source type's code becomes the view type; a missing item throws instead of falling
        // back to a default type.
        return getItem(position)?.sourceType?.typeCode ?: throw IllegalArgumentException("the data should not be null for get type!")
    }

    override fun analytic(
        isFullScreen: Boolean,
        element_name: String,
        remarks: String,
        d: VideoSource?
    ) {
        // A null item sends no event at all.
        if (d == null) return
        val authorOpenId = d.authorIdOrUserOpenId
        val pageTitle = if (isFullScreen) "detail" else pageTitle
        val groupName = d.group?.groupName ?: ""
        val videoSource = d.sourceType.name
        val postId = d.sourceId
        // Uses the adapter's category, whereas the controller's own events use the bean's
        // classification.
        val categoryName = category
        SensorUtils.addElementClickEvent(
            element_name,
            pageTitle,
            groupName,
            authorOpenId,
            videoSource,
            postId,
            remarks,
            category = categoryName
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewAttachedToWindow(holder)
        // When no item exists at the holder's position, nothing is registered or remembered.
        val item = getItem(holder.absoluteAdapterPosition) ?: return
        // YouTube sources are labelled "youtube", other sources keep the item's type string, and
        // the second argument is always empty.
        val videoInfo = VideoExposureAnalytics.VideoExposureInfo(
            this.pageTitle,
            "",
            item.duration.toString(),
            item.videoTitle,
            videoUserId = item.userOpenId,
            videoType = if (item.sourceType == SourceDataType.YOUTUBE_VIDEO) "youtube" else item.type,
            videoId = item.sourceId,
            category = category
        )
        VideoExposureAnalytics.addNewVideo(item.sourceId, videoInfo)
        attachedItems[holder] = item
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewDetachedFromWindow(holder)
        // remove returns null for a holder that was never recorded, which skips the cancel.
        val item = attachedItems.remove(holder) ?: return
        VideoExposureAnalytics.cancelExposure(item.sourceId)
    }

    override fun onBindAdapterData(
        holder: BaseViewHolder<VideoSource>?,
        d: VideoSource?,
        p: Int,
        vc: CategoryController,
        pl: List<Any?>?
    ) {
        super.onBindAdapterData(holder, d, p, vc, pl)
        if (holder == null) {
            return
        }
        // Full bind with no payload: wire the text, avatar and group views and pass the category
        // to the controller.
        if (pl.isNullOrEmpty()) {
            val ivAvatar = holder.getView<ImageView>(R.id.category_video_item_iv_avatar)
            val tvNickName = holder.getView<TextView>(R.id.category_video_item_tv_nickname)
            val tvDesc = holder.getView<TextView>(R.id.category_video_item_tv_desc)
            val insView = holder.getView<InsGroupTagView>(R.id.category_video_item_ins_group)
            // After the DoubleClickUtils check passes, it logs a non-full-screen "video_title"
            // click and then switches the controller to full screen.
            tvDesc.setOnClickListener {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    analytic(false, "video_title", "", d)
                    vc.fullScreen(true)
                }
            }
            vc.category = category
            videoDataIn.detailIn.initTools(isFullScreen(), isFullMaxScreen(), ivAvatar, tvNickName, tvDesc, insView, d)
        }

        // The tools view refreshes on a full bind or when the first payload is 1874339; any other
        // payload leaves both blocks skipped.
        if (pl.isNullOrEmpty() || pl[0] == 1874339) {
            val vtv = holder.getView<VideoToolsView<VideoSource>>(R.id.category_video_item_vtv)
            videoDataIn.detailIn.initToolsView(vtv, d, p)
        }
    }

}
