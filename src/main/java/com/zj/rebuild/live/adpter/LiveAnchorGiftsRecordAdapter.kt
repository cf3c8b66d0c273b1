/*
 * Binds gift records into rows that show the sender's nickname, avatar and income. Records flagged
 * first get a tag and a highlighted background. The tag visibility and background are set in both
 * branches, so a recycled row never keeps another record's highlight.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zj.provider.common.loadSafely
import com.zj.provider.service.live.beans.LiveGiftRecordInfo
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * 直播收礼记录列表 其他用户
 */
class LiveAnchorGiftsRecordAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<LiveGiftRecordInfo>, LiveGiftRecordInfo>() {


    override fun onBindViewHolder(holder: BaseViewHolder<LiveGiftRecordInfo>, position: Int) {
        val item = getItem(position)
        val tvUserName = holder.getView<AppCompatTextView>(R.id.live_anchor_gifts_record_tv_user_name)
        val clBg = holder.getView<ConstraintLayout>(R.id.live_anchor_gifts_record_cl_bg)
        val tvNewTag = holder.getView<TextView>(R.id.live_anchor_gifts_record_tv_new_tag)
        val ivHead = holder.getView<ImageView>(R.id.live_anchor_gifts_record_iv_header)


        // Income is written only for a non-null item; otherwise the view keeps the text it showed
        // before.
        item?.let { holder.getView<AppCompatTextView>(R.id.live_anchor_gifts_record_tv_spark_number).text = it.income.toString() }

        tvUserName.text = item?.nickname
        // A null item counts as not first and gets the plain white background.
        if (item?.first==true){
            tvNewTag.visibility = View.VISIBLE
            clBg.setBackgroundResource(R.drawable.live_anchor_gifts_record_item_bg)
        }else{
            clBg.setBackgroundResource(R.color.white)
            tvNewTag.visibility = View.GONE
        }
        // The avatar goes through loadSafely using the builder it and is cropped to a circle.
        // default_avatar shows while loading and on failure, and a null avatar reaches load as is.
        ivHead.loadSafely {
            it.load(item?.avatar).placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .centerCrop()
                .transform(CircleCrop())
                .into(ivHead)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveGiftRecordInfo> {
        return BaseViewHolder<LiveGiftRecordInfo>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_anchor_gifts_record, parent, false))
    }
}
