/*
 * Binds each recharge option to a tile showing its amount in item.unit and its dollar amount,
 * styled in one of three looks. convert turns the dollar amount into cents and compares it with
 * the user's cent balance from LoginUtils. When the balance covers the option, the tile is drawn
 * selected or unselected according to isCheckFlag. Otherwise it gets the insufficient-balance
 * look, whatever the flag says. Taps on the tile are registered as child clicks for the host to
 * handle.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.formatChargeKOrM
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillChooseBean

/**
 * 充值 选金额币
 */
class PrepaidRefillChooseMoneyAdapter :
    BaseQuickAdapter<PrepaidRefillChooseBean, BaseViewHolder>(
        R.layout.bounty_prepaid_refill_money_item_layout,
        ArrayList()
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: PrepaidRefillChooseBean) {
        val mPrepaidRefillChooseMoneyText: AppCompatTextView =
            helper.getView(R.id.mPrepaidRefillChooseMoneyText)
        val mPrepaidRefillChooseUsMoneyText: AppCompatTextView =
            helper.getView(R.id.mPrepaidRefillChooseUsMoneyText)
        val mPrepaidRefillChooseMoneyLayout: RelativeLayout =
            helper.getView(R.id.mPrepaidRefillChooseMoneyLayout)
        // money is converted to a Float and shortened by formatChargeKOrM, then prefixed by unit
        // and a space.
        mPrepaidRefillChooseMoneyText.text =
            "${item.unit} ${formatChargeKOrM(item.money.toFloat())}"

        // amountsMoney is printed unformatted after a dollar sign.
        mPrepaidRefillChooseUsMoneyText.text =
            "$" + "${item.amountsMoney}"

        // The threshold is the option's dollar amount in cents as MoneyFormatUtils computes it.
        // The balance is read again on every bind, so rebinding after a balance change restyles
        // the tiles.
        val chooseMoneyCent = MoneyFormatUtils.getCentsByUSD(item.amountsMoney.toFloat())

        // The test is >=, so a balance exactly equal to the option's cost counts as enough.
        if (LoginUtils.getCentBalance() >= chooseMoneyCent){
            // 余额足够
            if (item.isCheckFlag) {
                //选择了
                mPrepaidRefillChooseMoneyLayout.setBackgroundResource(R.drawable.common_color_40b544_solid_4040b544_width_1_radius_8_shape)
                mPrepaidRefillChooseUsMoneyText.setBackgroundResource(R.drawable.bounty_prepaid_refill_selected_show_us_dollar_shape)
                mPrepaidRefillChooseMoneyText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_40b544
                    )
                )
                mPrepaidRefillChooseUsMoneyText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_40b544
                    )
                )
            } else {
                //未选择
                mPrepaidRefillChooseMoneyLayout.setBackgroundResource(R.drawable.common_color_40b544_width_1_radius_8_shape)
                mPrepaidRefillChooseUsMoneyText.setBackgroundResource(R.drawable.bounty_prepaid_refill_no_selected_show_us_dollar_shape)
                mPrepaidRefillChooseMoneyText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_333333
                    )
                )
                mPrepaidRefillChooseUsMoneyText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.common_new_main_auxiliary_text_7a7a7a
                    )
                )
            }
        }else{
            //不选择 金额不足
            mPrepaidRefillChooseMoneyLayout.setBackgroundResource(R.drawable.common_color_dddddd_radius_8_shape)
            mPrepaidRefillChooseUsMoneyText.setBackgroundResource(R.drawable.bounty_prepaid_refill_no_selected_show_us_dollar_shape)
            mPrepaidRefillChooseMoneyText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_ffffff
                )
            )
            mPrepaidRefillChooseUsMoneyText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.common_new_main_auxiliary_text_7a7a7a
                )
            )
        }
        // The click is registered on every tile, including those drawn in the insufficient-balance
        // look.
        helper.addOnClickListener(R.id.mPrepaidRefillChooseMoneyLayout)
    }
}
