/*
 * Renders each UserFundContent row in one of three looks chosen from the item: BUY_STYLE when
 * amount is 0, PURCHASE_STYLE when amount is set and dif is non-zero, and RECEIVE_STYLE when
 * amount is set and dif is 0. convert picks the style, then passes that same value to
 * setStateShowView, setStateBgAlpha and setClickBtnState. Each helper reads only the holder and
 * the style, so their order does not matter, but all three need the same value for the row to look
 * consistent. The principal and payout texts come from unitPrice before purchase and from amount
 * after it.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent

class UserFundAdapter : BaseQuickAdapter<UserFundContent, BaseViewHolder>
    (R.layout.bounty_user_fund_item_layout, ArrayList()) {

    /**
     * Style codes shared by the three helpers; alpha_50 dims a view to half opacity, while alpha_0
     * holds 1F, which is full opacity.
     */
    companion object {
        val alpha_50 = 0.5F
        val alpha_0 = 1F
        // Buy style 购买
        val BUY_STYLE = 0
        // 未领取 领取样式 样式
        val PURCHASE_STYLE = 1
        // 领取 样式
        val RECEIVE_STYLE = 2
    }

    // 设置点击 按钮 样式
    private fun setClickBtnState(helper: BaseViewHolder, style: Int) {
        // Sets the action button's background, label and text colour for the style. PURCHASE_STYLE
        // and RECEIVE_STYLE both show the Receive label and differ only in shape and text colour.
        // Any other style value leaves the button unchanged.
        val mUserFundClickBtn = helper.getView<AppCompatTextView>(R.id.mUserFundClickBtn)
        if (style == BUY_STYLE) {
            mUserFundClickBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
            mUserFundClickBtn.text = mContext.getString(R.string.Buy)
            mUserFundClickBtn.setTextColor(Color.parseColor("#ffffff"))
        }else if(style == PURCHASE_STYLE) {
            mUserFundClickBtn.setBackgroundResource(R.drawable.common_color_26000000_radius_8_shape)
            mUserFundClickBtn.text = mContext.getString(R.string.Receive)
            mUserFundClickBtn.setTextColor(Color.parseColor("#ffffff"))
        }else if(style == RECEIVE_STYLE) {
            mUserFundClickBtn.setBackgroundResource(R.drawable.common_color_ffffff_radius_8_shape)
            mUserFundClickBtn.text = mContext.getString(R.string.Receive)
            mUserFundClickBtn.setTextColor(Color.parseColor("#fea30f"))
        }
    }

    // 设置背景
    private fun setStateBgAlpha(helper: BaseViewHolder, style: Int) {
        // Recolours the row and sets the opacity of its texts and logos: BUY_STYLE shows
        // everything at full opacity, PURCHASE_STYLE dims every listed view to half, and
        // RECEIVE_STYLE switches to the receive background with white texts. Views are looked up
        // on each call, so it can run on every bind.
        val mUserFundLabelText = helper.getView<AppCompatTextView>(R.id.mUserFundLabelText)
        val mUserFundItemLayout = helper.getView<LinearLayout>(R.id.mUserFundItemLayout)

        val mUserFundPrincipalTipText = helper.getView<AppCompatTextView>(R.id.mUserFundPrincipalTipText)
        val mUserFundPrincipalLogo = helper.getView<AppCompatImageView>(R.id.mUserFundPrincipalLogo)
        val mUserFundPrincipalText = helper.getView<AppCompatTextView>(R.id.mUserFundPrincipalText)

        val mUserFundExChangeLogo = helper.getView<AppCompatImageView>(R.id.mUserFundExChangeLogo)
        val mUserFundClosedPeriodText = helper.getView<AppCompatTextView>(R.id.mUserFundClosedPeriodText)

        val mUserFundReceiveTipText = helper.getView<AppCompatTextView>(R.id.mUserFundReceiveTipText)
        val mUserFundReceiveLogo = helper.getView<AppCompatImageView>(R.id.mUserFundReceiveLogo)
        val mUserFundReceiveText = helper.getView<AppCompatTextView>(R.id.mUserFundReceiveText)

        if (style == BUY_STYLE) {
            mUserFundItemLayout.setBackgroundResource(R.drawable.bounty_user_fund_not_receive_bg_shape)
            mUserFundExChangeLogo.setImageResource(R.mipmap.ic_fund_list_item_exchange_logo)
            mUserFundPrincipalText.setTextColor(Color.parseColor("#333333"))
            mUserFundReceiveText.setTextColor(Color.parseColor("#333333"))
            mUserFundClosedPeriodText.setTextColor(Color.parseColor("#997a7a7a"))

            mUserFundPrincipalTipText.setNotGone(true)
            mUserFundReceiveTipText.setNotGone(true)

            mUserFundPrincipalTipText.alpha = alpha_0
            mUserFundPrincipalLogo.alpha = alpha_0
            mUserFundPrincipalText.alpha = alpha_0
            mUserFundClosedPeriodText.alpha = alpha_0
            mUserFundReceiveTipText.alpha = alpha_0
            mUserFundReceiveLogo.alpha = alpha_0
            mUserFundReceiveText.alpha = alpha_0
            mUserFundLabelText.alpha = alpha_0
        } else if (style == PURCHASE_STYLE) {
            mUserFundItemLayout.setBackgroundResource(R.drawable.bounty_user_fund_not_receive_bg_shape)
            mUserFundExChangeLogo.setImageResource(R.mipmap.ic_fund_list_item_exchange_pau_logo)
            mUserFundPrincipalText.setTextColor(Color.parseColor("#333333"))
            mUserFundReceiveText.setTextColor(Color.parseColor("#333333"))
            mUserFundClosedPeriodText.setTextColor(Color.parseColor("#997a7a7a"))

            mUserFundPrincipalTipText.setNotGone(true)
            mUserFundReceiveTipText.setNotGone(true)

            mUserFundPrincipalTipText.alpha = alpha_50
            mUserFundPrincipalLogo.alpha = alpha_50
            mUserFundPrincipalText.alpha = alpha_50
            mUserFundClosedPeriodText.alpha = alpha_50
            mUserFundReceiveTipText.alpha = alpha_50
            mUserFundReceiveLogo.alpha = alpha_50
            mUserFundReceiveText.alpha = alpha_50
            mUserFundLabelText.alpha = alpha_50
        } else if (style == RECEIVE_STYLE) {
            mUserFundItemLayout.setBackgroundResource(R.drawable.bounty_user_fund_receive_bg_shape)
            mUserFundExChangeLogo.setImageResource(R.mipmap.ic_fund_list_item_exchange_withe_logo)
            mUserFundPrincipalText.setTextColor(Color.parseColor("#ffffff"))
            mUserFundReceiveText.setTextColor(Color.parseColor("#ffffff"))
            mUserFundClosedPeriodText.setTextColor(Color.parseColor("#ffffff"))

            // Both tip texts are switched off and their alpha is left untouched, while the
            // principal amount and closed period drop to half opacity and the receive side stays
            // at full.
            mUserFundPrincipalTipText.setNotGone(false)
            mUserFundReceiveTipText.setNotGone(false)

            mUserFundPrincipalLogo.alpha = alpha_0

            mUserFundPrincipalText.alpha = alpha_50
            mUserFundClosedPeriodText.alpha = alpha_50

            mUserFundReceiveLogo.alpha = alpha_0
            mUserFundReceiveText.alpha = alpha_0
            mUserFundLabelText.alpha = alpha_0
        }
    }

    // 展示 样式
    private fun setStateShowView(helper: BaseViewHolder, style: Int) {
        // Switches on exactly one of three state blocks: the not-purchased text for BUY_STYLE, the
        // countdown layout for PURCHASE_STYLE, or the receive layout for RECEIVE_STYLE. An unknown
        // style changes none of them.
        val mUserFundNotPurchasedStateText =
            helper.getView<AppCompatTextView>(R.id.mUserFundNotPurchasedStateText)

        val mUserFundPurchaseTimeStateLayout =
            helper.getView<LinearLayout>(R.id.mUserFundPurchaseTimeStateLayout)

        val mUserFundReceiveStateLayout =
            helper.getView<LinearLayout>(R.id.mUserFundReceiveStateLayout)

        if (style == BUY_STYLE) {
            mUserFundNotPurchasedStateText.setNotGone(true)
            mUserFundPurchaseTimeStateLayout.setNotGone(false)
            mUserFundReceiveStateLayout.setNotGone(false)

        } else if (style == PURCHASE_STYLE) {
            mUserFundNotPurchasedStateText.setNotGone(false)
            mUserFundPurchaseTimeStateLayout.setNotGone(true)
            mUserFundReceiveStateLayout.setNotGone(false)
        } else if (style == RECEIVE_STYLE) {
            mUserFundNotPurchasedStateText.setNotGone(false)
            mUserFundPurchaseTimeStateLayout.setNotGone(false)
            mUserFundReceiveStateLayout.setNotGone(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UserFundContent) {
        // Keeps this holder out of RecyclerView's recycle pool, so branch-specific settings such
        // as the INVISIBLE label or the extra item-layout click are not handed to a different item
        // through recycling.
        helper.setIsRecyclable(false)
        val mUserFundPrincipalText = helper.getView<AppCompatTextView>(R.id.mUserFundPrincipalText)// 更改颜色
        val mUserFundReceiveText = helper.getView<AppCompatTextView>(R.id.mUserFundReceiveText)// 更改颜色
        val mUserFundClosedPeriodText =
            helper.getView<AppCompatTextView>(R.id.mUserFundClosedPeriodText)// 更改颜色

        val mUserFundLabelText = helper.getView<AppCompatTextView>(R.id.mUserFundLabelText)// 更改颜色

        val mUserFundNotPurchasedStateText =
            helper.getView<AppCompatTextView>(R.id.mUserFundNotPurchasedStateText)

        val mUserFundPurchaseTime =
            helper.getView<AppCompatTextView>(R.id.mUserFundPurchaseTime)

        // 显示 天数
        val closedPeriodStr = if (item.closedPeriod == 1) {
            // A closedPeriod of 1 uses the fixed 24-hour string. Any other value, including 0, is
            // formatted into After_d as text, e.g. 7 fills the placeholder with "7".
            mContext.getString(R.string.After_24_hours)
        }else{
            String.format(mContext.getString(R.string.After_d),item.closedPeriod.toString())
        }
        mUserFundClosedPeriodText.text = closedPeriodStr

        // 更改 item 显示状态 、 buy state 购买状态，显示 此金额
        if(item.amount == 0){
            // Not bought yet: the principal is the unit price and the payout adds profitRate
            // percent, e.g. unitPrice 1000 with profitRate 5 gives 1000 + 1000 * 5 / 100 = 1050.
            mUserFundPrincipalText.text = addComma(item.unitPrice)
            mUserFundReceiveText.text =
                addComma(item.unitPrice.plus(item.unitPrice.times(item.profitRate).div(100)))
            val bgStyle = BUY_STYLE
            setStateShowView(helper, bgStyle)
            setStateBgAlpha(helper, bgStyle)
            setClickBtnState(helper, bgStyle)

            // Uses the same split of 1 versus any other value as the closed-period text above, but
            // with the can-claim strings.
            val unReceiveStr = if(item.closedPeriod == 1){
                mContext.getString(R.string.After_24_hours_can_claim)
            } else {
                String.format(mContext.getString(R.string.After_days_can_claim),item.closedPeriod.toString())
            }
            mUserFundNotPurchasedStateText.text = unReceiveStr
        }else{
            // 还有剩余时间（未领取）
            if (item.dif != 0L) {
                // While dif is non-zero the row is waiting: it shows the remaining time as
                // formatted by TimeFormatUtils, and it is the only style that also makes the whole
                // item layout clickable.
                val bgStyle = PURCHASE_STYLE
                setStateShowView(helper, bgStyle)
                setStateBgAlpha(helper, bgStyle)
                setClickBtnState(helper, bgStyle)
                val time = TimeFormatUtils.getFundFormatTimeDay(item.dif)
                mUserFundPurchaseTime.text = time
                // item click
                helper.addOnClickListener(R.id.mUserFundItemLayout)
            } else {// need receive state - having purchased
                // A dif of exactly 0 means the wait is over, so the row offers the receive action.
                val bgStyle = RECEIVE_STYLE
                setStateShowView(helper, bgStyle)
                setStateBgAlpha(helper, bgStyle)
                setClickBtnState(helper, bgStyle)
            }
            // 已经 被购买，显示 买时的钱
            mUserFundPrincipalText.text = addComma(item.amount)
            // After purchase, the payout applies the same percent formula to the bought amount,
            // e.g. amount 200 with profitRate 10 gives 200 + 2000 / 100 = 220.
            mUserFundReceiveText.text =
                addComma(item.amount.plus(item.amount.times(item.profitRate).div(100)))
        }

        // 更改 标签状态
        val mUserFundLabelTextBgColor = item.tagColor
        // A null or empty tag colour makes the label INVISIBLE rather than GONE, so it still takes
        // up its space and the row layout does not shift.
        if(mUserFundLabelTextBgColor.isNullOrEmpty()){
            mUserFundLabelText.visibility = View.INVISIBLE
        }else{
            val mUserFundLabelTextText = item.tagText
            // A null or empty tagText becomes an empty label instead of the text "null".
            mUserFundLabelText.text = if(mUserFundLabelTextText.isNullOrEmpty()) "" else item.tagText
            // Only these three colour names choose a label background. Any other non-empty value
            // keeps the label's current background, though its text is still set.
            when(item.tagColor){
                "orange" -> mUserFundLabelText.setBackgroundResource(R.drawable.bounty_user_fund_label_orange_shape)
                "blue-violet" -> mUserFundLabelText.setBackgroundResource(R.drawable.bounty_user_fund_label_blue_violet_shape)
                "green" -> mUserFundLabelText.setBackgroundResource(R.drawable.bounty_user_fund_label_green_shape)
            }
        }
        // item click
        helper.addOnClickListener(R.id.mUserFundClickBtn)
    }
}
