/*
 * Shows the avatars of LiveSummaryRetObj.UserInfo entries as circular images, one per row, with no
 * text or click handling.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.beans.LiveSummaryRetObj
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * 用户收礼记录头像列表
 */
class LiveAnchorGiftsRecordHeaderAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<LiveSummaryRetObj.UserInfo>, LiveSummaryRetObj.UserInfo>() {


    override fun onBindViewHolder(holder: BaseViewHolder<LiveSummaryRetObj.UserInfo>, position: Int) {
        val item = getItem(position)
        val ivHeader = holder.getView<ImageView>(R.id.live_gifts_record_iv_header)
        // The image is loaded through loadSafely using the builder it, centre-cropped and then
        // circle-cropped. default_avatar shows while loading and on error, which also covers a
        // null item, since its avatar then reaches load as null.
        ivHeader.loadSafely {
            it.load(item?.avatar).centerCrop().transform(CircleCrop())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).into(ivHeader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveSummaryRetObj.UserInfo> {
        return BaseViewHolder<LiveSummaryRetObj.UserInfo>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_gifts_record_header, parent, false))
    }
}
