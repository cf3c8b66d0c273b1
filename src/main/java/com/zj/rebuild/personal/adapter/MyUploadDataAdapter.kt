/*
 * Shows the current user's uploaded videos in a playable list built on CCListVideoAdapter. The
 * shared config is set once during construction. Each item then gets a claps strip, a voting
 * progress block and a tools row. A full bind (no payloads) wires the title click and initTools; a
 * bind whose first payload equals 1874339 redraws only the tools row, claps and voting. The voting
 * block and the automatic promotion popup use the same test: status 0, newVideo set, and clapNum
 * at least auditClapNum. Removing the last item hands control to the subclass through onEmptyData.
 */
package com.zj.rebuild.personal.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.ImageOverlapView
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.views.InsGroupTagView
import com.zj.rebuild.common.adapters.CCListVideoAdapter
import com.zj.rebuild.personal.widget.MyUploadController
import com.zj.views.DrawableTextView
import com.zj.views.list.holders.BaseViewHolder

abstract class MyUploadDataAdapter(
        override var pageTitle: String,
        override val getVideoControllerId: Int = R.id.my_upload_item_item_vc
) : CCListVideoAdapter<MyUploadController>(R.layout.item_my_upload_content) {

    override val isRecordVideoEvent: Boolean = false

    init {
        // Runs in init so the config flags are in place before the first bind reads them.
        setAdapterConfigs()
    }

    /**
     * Avatars come from clapMoment only when clapNum is above 0; otherwise the strip gets an empty
     * list. For example, clapNum 3 gives "3 " plus the claps string in the selected state, while 0
     * gives an unselected counter and no avatars.
     */
    private fun initClapsView(holder: BaseViewHolder<VideoSource>, video: VideoSource?) {
        if (video==null){
            return
        }
        val claps = video.clapNum
        val clapsAvatarView = holder.getView<ImageOverlapView>(R.id.my_upload_item_iol_claps)
        val clapsTextView = holder.getView<DrawableTextView>(R.id.my_upload_item_dtv_claps)

        val avatars = if (claps > 0) {
            video.clapMoment?.map {
                getCompleteImageUrl(it.avatar)
            } ?: ArrayList<String>()
        } else {
            ArrayList<String>()
        }
        clapsAvatarView.setData(avatars)
        val text =
                claps.toString() + " " + context?.getString(R.string.claps)
        clapsTextView.text = text
        clapsTextView.setSelectedText(text)
        clapsTextView.isSelected = claps > 0
    }

    /**
     * The block is hidden unless data is non-null, status is 0, clapNum is at least auditClapNum
     * and newVideo is true. For example, 30 of 50 claps hides it, while 60 of 50 with status 0 and
     * newVideo shows it. Tapping it opens the promotion popup.
     */
    private fun initVotingClapsView(holder: BaseViewHolder<VideoSource>, data: VideoSource?) {
        if (data == null || data?.status != 0 ||
                data.clapNum < data.auditClapNum ||
                if (data != null) {
                    !data.newVideo
                } else {
                    true
                }
        ) {
            holder.getView<View>(R.id.my_upload_item_v_voting)?.setVisibility(View.GONE)
            return
        }
        val voting = holder.getView<View>(R.id.my_upload_item_v_voting)
        voting?.setVisibility(View.VISIBLE)
        voting?.setOnClickListener {
            showPromotionPopWindow(it)
        }
        // There is no space before the claps string, so 60 and 50 render as "60/50" followed
        // directly by it.
        val tvCollectionClaps: TextView? = holder.getView<View>(R.id.my_upload_item_tv_collection_claps) as TextView?
        tvCollectionClaps?.setText(
                (data.clapNum.toString() + "/" + data.auditClapNum + context?.getString(R.string.claps))
        )
        val votingProgress = holder.getView<ProgressBar>(R.id.my_upload_item_voting_progress)
        // ProgressBar clamps progress to max, so 60 claps against an auditClapNum of 50 shows a
        // full bar.
        votingProgress?.max = data.auditClapNum.toInt()
        votingProgress?.progress = data.clapNum.toInt()
    }

    /**
     * Turns off auto scroll and auto play on attach, shows the ins group and makes avatars
     * clickable. In the tools row it hides clap and report and shows share.
     */
    private fun setAdapterConfigs() {
        config.isAutoScrollToVisible = false
        config.isAutoPlayWinItemAttached = false
        config.isShowInsGroup = true
        config.userAvatarClickAble = true
        config.videoToolsConfigs.isClapShow = false
        config.videoToolsConfigs.isReportShow = false
        config.videoToolsConfigs.isShareShow = true
    }

    /**
     * The delayed dismiss reads this field when it fires, so it closes whichever popup is stored
     * at that moment.
     */
    private var mCollectPopView: CustomPopWindow? = null
    /**
     * Inflates the tip, then places it at screen x 0 with its bottom at the parent's top edge,
     * shifted down by 70 px. It closes it 3000 ms later via the parent view's message queue.
     */
    private fun showPromotionPopWindow(mParent: View) {
        val contentView = LayoutInflater.from(mParent.getContext())
                .inflate(R.layout.common_my_clip_promotion_tips_pop_layout, null)
        mCollectPopView = CustomPopWindow.PopupWindowBuilder(mParent.getContext())
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0f) // 控制亮度
                .create()
        // The content view has no size until laid out, so it must be measured before
        // getMeasuredHeight can position the popup above the parent.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        mParent.getLocationOnScreen(location)
        mCollectPopView?.showAtLocation(
                mParent, Gravity.NO_GRAVITY,
                0, location[1] - contentView.getMeasuredHeight() + 70
        )
        mParent?.postDelayed({ mCollectPopView?.dissmiss() }, 3000)
    }

    override val delegateName: String
        get() = pageTitle

    /**
     * The view type is the item's source typeCode; a missing item throws instead of falling back
     * to a default type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.sourceType?.typeCode
                ?: throw  IllegalArgumentException("the data should not be null for get type!")
    }

    /**
     * Adds one rule to the base playability check: a video with status 2 is never playable. A null
     * video passes this extra check and is left to the base predicate.
     */
    override val isSourcePlayAble = { video: VideoSource? ->
        super.isSourcePlayAble.invoke(video) &&
                (if (video != null) {
                    video.status != 2
                } else {
                    true
                })

    }

    /**
     * onEmptyData fires only after a removal leaves data null or empty, not when the list starts
     * empty.
     */
    override fun remove(position: Int) {
        super.remove(position)
        if (data.isNullOrEmpty()) {
            onEmptyData()
        }
    }

    /**
     * Sends no event for a null video. Full screen reports page "detail", otherwise pageTitle. A
     * missing group name or classification is sent as an empty string.
     */
    override fun analytic(isFullScreen: Boolean, element_name: String, remarks: String, video: VideoSource?) {
        video?.let {
            SensorUtils.addElementClickEvent(
                    element_name = element_name,
                    page_title = if (isFullScreen) "detail" else pageTitle,
                    channel = it.group?.groupName ?: "",
                    video_user_id = it.authorIdOrUserOpenId,
                    video_type = it.sourceType.name,
                    video_id = it.sourceId,
                    remarks = remarks,
                    category = it.classification ?: "",
            )
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoSource>) {
        super.onViewAttachedToWindow(holder)
        val data = getItem(holder.absoluteAdapterPosition) ?: return
        // Uses the same condition that makes the voting block visible.
        if (data.status == 0 &&
                data.clapNum >= data.auditClapNum &&
                data.newVideo) {
            //弹出 提醒用户去拉Claps 的提示
            if (LoginUtils.getShowUpLoadCenterTips()) {
                // The flag is cleared before the popup is shown, so only the first qualifying item
                // attached while it is set triggers the tip.
                LoginUtils.setShowUpLoadCenterTips(false)
                val voting = holder.getView<View>(R.id.my_upload_item_v_voting)
                if (voting != null) {
                    // post waits until the view is laid out, so getLocationOnScreen returns its
                    // real position.
                    voting?.post { showPromotionPopWindow(voting) }
                }
            }
        }
    }

    override fun onBindAdapterData(holder: BaseViewHolder<VideoSource>?, data: VideoSource?, position: Int, controller: MyUploadController, payloads: List<Any?>?) {
        super.onBindAdapterData(holder, data, position, controller, payloads)
        holder?.apply {
            // A full bind wires the title tap (guarded by DoubleClickUtils) to analytics plus full
            // screen, and passes no avatar or nickname views to initTools.
            if (payloads.isNullOrEmpty()) {
                val videoTitleView = holder?.getView<TextView>(R.id.my_upload_item_item_tv_desc)
                val insGroupView = holder?.getView<InsGroupTagView>(R.id.my_upload_item_item_ins_group)
                videoTitleView?.setOnClickListener {
                    if (DoubleClickUtils.isCanDoubleClick) {
                        analytic(false, "video_title", "", data)
                        controller.fullScreen(true)
                    }
                }
                videoDataIn.detailIn.initTools(isFullScreen(), isFullMaxScreen(), null, null, videoTitleView, insGroupView, data)
            }
            // Both a full bind and the 1874339 payload redraw the tools row, claps and voting, so
            // a partial update refreshes these without rebinding the title.
            if (payloads.isNullOrEmpty() ||
                    payloads[0] == 1874339) {
                val toolsView = holder.getView<VideoToolsView<VideoSource>>(R.id.my_upload_item_tools_view)
                videoDataIn.detailIn.initToolsView(toolsView, data, position)
                val isPass = data?.status == 2
                // The first flag is always false; status 2 sets the third flag and clears the
                // second, and any other status does the opposite.
                toolsView.setIconsVisibility(false, !isPass, isPass)
                initClapsView(holder, data)
                initVotingClapsView(holder, data)
            }
        }
    }

    /**
     * Called by remove once the list has become empty.
     */
    abstract fun onEmptyData()
}
