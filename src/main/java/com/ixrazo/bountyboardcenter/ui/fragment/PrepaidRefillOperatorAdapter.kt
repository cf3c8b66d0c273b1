/*
 * Binds each operator in the bottom sheet list to a row that shows its name and first logo.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.ixrazo.bountyboardcenter.R

class PrepaidRefillOperatorAdapter(layoutResId: Int,data: List<PrepaidOperatorInfo>?) : BaseQuickAdapter<PrepaidOperatorInfo, BaseViewHolder>(layoutResId,data) {
    /**
     * Glide is tied to the row's image view, so each load follows that view's lifecycle.
     */
    override fun convert(holder: BaseViewHolder, item: PrepaidOperatorInfo) {
        holder.getView<AppCompatTextView>(R.id.operator_txt).text = item.name

        holder.getView<ImageView>(R.id.operator_im).let {
            val logoUrl = item.logoUrls?.firstOrNull() ?: ""
            Glide.with(it)
                .load(logoUrl)
                .into(it)
        }
    }
}
