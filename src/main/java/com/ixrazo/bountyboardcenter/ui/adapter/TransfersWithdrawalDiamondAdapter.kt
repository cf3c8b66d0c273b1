/*
 * Binds each Banktransfer row, always hiding the add layout; when cents is present, the button
 * reads fee plus cents over 100, e.g. fee 50 and cents 950 give "$ 10.0", and a null fee counts as
 * 0.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer

class TransfersWithdrawalDiamondAdapter : BaseQuickAdapter<Banktransfer, BaseViewHolder>(R.layout.bounty_diamond_item, ArrayList()) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Banktransfer) {
        item.cents?.let { cents ->
            holder.setText(R.id.item_diamond_bottom_btn, "$ " + (((item.fee ?: 0).toFloat() + cents) / 100))
        }
        holder.setText(R.id.item_diamond_count, "" + (item.amount ?: 0))
        holder.setVisible(R.id.item_add_diamond_lay, false)
    }

}
