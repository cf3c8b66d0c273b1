/*
 * Binds each DiamondInfo to a grid cell in the diamond screen, showing the diamond count (0 when
 * missing), the price in dollars formatted from cents with a "$ " prefix, and a "+N" bonus badge.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.zj.provider.service.wallet.beans.DiamondInfo

class DiamondListAdapter(layoutResId: Int, data: List<DiamondInfo>?) :
    BaseQuickAdapter<DiamondInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DiamondInfo?) {
        helper.setText(R.id.item_diamond_count, "${item?.diamond ?: 0}")
        val realPrice = MoneyFormatUtils.getTwoDecimalDollarsByCents(item?.cents ?: 0)
        helper.setText(R.id.item_diamond_bottom_btn, "$ ${realPrice}")
        // The badge layout is toggled by whether the bonus is above zero, so an extra of 50 shows
        // "+50", while a null extra leaves the badge as it is.
        item?.diamonExtra?.toInt()?.let {
            if (it > 0) {
                helper.setGone(R.id.item_add_diamond_lay, true)
                helper.setText(R.id.item_add_diamond_num, "+${it}")
            } else {
                helper.setGone(R.id.item_add_diamond_lay, false)
            }
        }
    }
}
