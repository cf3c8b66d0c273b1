/*
 * Shows a confirmation dialog for a withdrawal through one of several payment channels and reports
 * the user's confirmation back to the caller. The constructor takes the amount, fee, USD value,
 * account text and channel type. initViews fills the layout's views from them and styles the
 * header, confirm button and amount in the channel's colour by building rounded GradientDrawables
 * with the two helper methods. initListeners wires the confirm and close buttons to onClick.
 * Confirming logs an analytics click event, passes the data to NewCashWithdrawalsListener and
 * dismisses the dialog; closing only dismisses it.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.fragment.OtherFragment
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.bounty_user_new_cash_withdrawals_dialog_layout.*

class UserNewChannelWithdrawalsDialogView(context: Context,
                                          private val pos: Int,
                                          private val moneyNum: Int,
                                          private val fee: Int,
                                          val type: String,
                                          private val usd: Int,
                                          private val account:String = "",
                                          private val listener: NewCashWithdrawalsListener,
                                          private val id_2:Int? = null):
    MyBaseDialogView(context), View.OnClickListener {

    // Fills every view from the constructor values. Optional rows are hidden when they don't
    // apply. The when block then picks the channel colour, logo and currency mark, and the amount
    // text is built last, after the mark is known.
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A fee of zero hides the fee row entirely rather than showing a zero fee.
        if (fee == 0){
            mUserWithdrawalsBody.setNotGone(false)
        }else{
            mUserWithdrawalsBody.setNotGone(true)
            // The fee text is the channel mark followed by the fee, inserted into the service_fee
            // string. Every "$" in the result is then removed, whether it came from the mark or
            // from the string resource.
            mUserWithdrawalsBody.text = context.getString(R.string.service_fee).format("${OtherFragment.otherChannelMoneyMark(type)}$fee").replace("$", "")
        }
        mUserWithdrawalsPayPal.text = this.account

        // usd is passed to the cents-to-dollars formatter. The approximate USD line appears only
        // for positive values, so zero or negative hides it.
        if (usd > 0){
            mUserWithdrawalsConversion.setNotGone(true)
            mUserWithdrawalsConversion.text = "≈ ${MoneyFormatUtils.getTwoDecimalDollarsByCents(usd)} USD"
        }else {
            mUserWithdrawalsConversion.setNotGone(false)
        }

        // Stays "$" for SPARK and for any type not listed below. An unlisted type also leaves the
        // header, button, amount colour and logo as the layout defines them.
        var currencyMark = "$"
        when(type){
            "PIX" -> {
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(Color.parseColor("#30B5A6")))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(Color.parseColor("#30B5A6"))
                mUserWithdrawalsUSDNum.setTextColor(Color.parseColor("#30B5A6"))
                imOther.setImageResource(R.drawable.icon_cash_pix)
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }
            "PAGBANK" -> {
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_pagcash)))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_pagcash))
                mUserWithdrawalsUSDNum.setTextColor(ContextCompat.getColor(context, R.color.color_pagcash))
                imOther.setImageResource(R.drawable.icon_logo_pagbank)
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }
            "SPARK" -> {
                currencyMark = "$"
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(Color.parseColor("#FEA30F")))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(Color.parseColor("#FEA30F"))
                mUserWithdrawalsUSDNum.setTextColor(Color.parseColor("#FEA30F"))
                imOther.setImageResource(R.mipmap.icon_spark_icon)
            }
            "JAZZCASH" ->{
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_jazz)))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_jazz))
                mUserWithdrawalsUSDNum.setTextColor(ContextCompat.getColor(context, R.color.color_jazz))
                imOther.setImageResource(R.drawable.icon_logo_jazzcash)
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }
            "EASYPAISA" ->{
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_easypaisa)))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_easypaisa))
                mUserWithdrawalsUSDNum.setTextColor(ContextCompat.getColor(context, R.color.color_easypaisa))
                imOther.setImageResource(R.drawable.icon_logo_easypaisa)
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }
            "BANKTRANSFER" ->{
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_banktransfer)))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_banktransfer))
                mUserWithdrawalsUSDNum.setTextColor(ContextCompat.getColor(context, R.color.color_banktransfer))
                imOther.setImageResource(R.drawable.icon_logo_banktransfer)
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }
            "DIAMOND" ->{
                mTopWindowBk.setBackground(getBgDrawableByBankTopBk(Color.parseColor("#FEA30F")))
                mUserWithdrawalsConfirm.background = getBgDrawableByBankNo(Color.parseColor("#FEA30F"))
                mUserWithdrawalsUSDNum.setTextColor(Color.parseColor("#FEA30F"))
                // DIAMOND puts a diamond icon at the start of the amount text and hides the
                // channel logo. Because of that icon, the amount below is shown without a currency
                // mark.
                mUserWithdrawalsUSDNum.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_cash_diamond_normal
                    ), null, null, null)
                imOther.visibility = View.GONE
                currencyMark = OtherFragment.otherChannelMoneyMark(type)
            }

        }
        if (type == "DIAMOND"){
            // DIAMOND gives a bare number, so 500 shows as "500". Other types get the mark
            // prefixed, so SPARK with 500 shows as "$500".
            mUserWithdrawalsUSDNum.text = "$moneyNum"
        }else{
            mUserWithdrawalsUSDNum.text = "$currencyMark$moneyNum"
        }
    }

    // Builds a new solid drawable with a 17dp radius on all four corners, used as the confirm
    // button background. A fresh instance is made on each call, so callers never share drawable
    // state.
    fun getBgDrawableByBankNo(color: Int): Drawable {//用户新提现渠道 - 提现弹窗
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = DPUtils.dp2px(17f).toFloat()
        return gradientDrawable
    }

    // Builds a solid drawable for the header that rounds only its top edge.
    fun getBgDrawableByBankTopBk(color: Int): Drawable {//用户新提现渠道 - 提现弹窗
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, in
        // that order. Entries 0–3 give both top corners a 13dp radius, and entries 4–7 keep the
        // bottom corners square so the header meets the body below it.
        val faArr = FloatArray(8)
        faArr[0] = DPUtils.dp2px(13f).toFloat()
        faArr[1] = DPUtils.dp2px(13f).toFloat()
        faArr[2] = DPUtils.dp2px(13f).toFloat()
        faArr[3] = DPUtils.dp2px(13f).toFloat()
        faArr[4] = 0f
        faArr[5] = 0f
        faArr[6] = 0f
        faArr[7] = 0f
        gradientDrawable.cornerRadii = faArr
        return gradientDrawable
    }


    // Both buttons route to this dialog's own onClick, which tells them apart by view id.
    override fun initListeners() {
        mUserWithdrawalsConfirm.setOnClickListener(this)
        mUserWithdrawalsCloseImage.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.bounty_user_new_cash_withdrawals_dialog_layout

    interface NewCashWithdrawalsListener {
        /**
         * moneyNum, pos, type and id are filled from the dialog's constructor values, and ticketid
         * is passed as 0 by this dialog.
         */
        fun userNewCashWithdrawalsEvent(moneyNum: Int, pos: Int,type: String, ticketid:Int, id: Int?)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mUserWithdrawalsConfirm -> {
                // Records the confirm click, with the channel remark as page_title and the
                // formatted usd value as usd_num_int.
                SensorUtils.addElementClickEvent(
                    "cash_pop_confirm", "page_title" to (OtherFragment.getRemark(type)),
                    "usd_num_int" to MoneyFormatUtils.getTwoDecimalDollarsByCents(usd))
                // Sends usd (not the displayed moneyNum) as the amount, together with pos, type,
                // ticket id 0 and id_2, which may be null. The dialog is dismissed only after the
                // listener returns.
                listener.userNewCashWithdrawalsEvent(usd,pos,type,0,id_2)
                dismiss()
            }
            R.id.mUserWithdrawalsCloseImage ->{
                dismiss()
            }
        }
    }
}
