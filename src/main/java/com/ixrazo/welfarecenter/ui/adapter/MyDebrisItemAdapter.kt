/*
 * Binds one DebriBean to each cell of the nested debris grid. A progress bar and a
 * my_num/exchange_num label show how many pieces are owned against the number needed. The
 * background image and state icon switch once the owned count reaches that number.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.DebriBean

class MyDebrisItemAdapter :
    BaseQuickAdapter<DebriBean, BaseViewHolder>(R.layout.welfare_my_debris_item_list_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: DebriBean) {
        val progressBar = helper.getView<ProgressBar>(R.id.mMyDebrisItemProgressBar)
        progressBar.run {
            // max is set before progress, so progress is measured against this item's max and not
            // one left from an earlier item.
            max = item.exchange_num
            if (item.my_num >= item.exchange_num) {
                val itemBg = helper.getView<ImageView>(R.id.mMyDebrisItemBg)
                itemBg.run {
                    loadFitCenterUrl(item.cover_pic_new)
                }
                helper.getView<AppCompatImageView>(R.id.mMyDebrisItemLogoState)
                    .setImageResource(R.mipmap.ic_debris_progress_type_ok_logo)
                // Progress is capped at the target. With my_num 7 and exchange_num 5 the bar is
                // full, while the label still reads 7/5.
                progress = item.exchange_num
            } else {
                val itemBg = helper.getView<ImageView>(R.id.mMyDebrisItemBg)
                itemBg.run {
                    loadFitCenterUrl(item.spare_pic_new)
                }
                helper.getView<AppCompatImageView>(R.id.mMyDebrisItemLogoState)
                    .setImageResource(R.mipmap.ic_debris_progress_type_logo)
                // With my_num 3 and exchange_num 5, the bar is three fifths full and the label
                // reads 3/5.
                progress = item.my_num
            }
        }
        helper.setText(R.id.mMyDebrisItemProgressNum, "${item.my_num}/${item.exchange_num}")
        // Taps reach MyDebrisAdapter.onItemChildClick, because that adapter registers itself as
        // this one's child-click listener.
        helper.addOnClickListener(R.id.mMyDebrisItemLayout)
    }
}
