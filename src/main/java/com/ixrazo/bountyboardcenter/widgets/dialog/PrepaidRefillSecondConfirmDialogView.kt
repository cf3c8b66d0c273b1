/*
 * Asks the user to confirm a phone top-up before it is sent, filling in the phone, converted local
 * amount, dollar amount and any service fee from constructor strings. The confirm button passes
 * the dollar amount in cents, along with the operator, calling code, phone and country code, to
 * the listener. Unlike the other dialogs here, it extends MyBaseDialogView. The close image
 * dismisses the dialog without calling the listener.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.formatChargeKOrM
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R

/**
 * 话费充值二次确认弹框
 */
class PrepaidRefillSecondConfirmDialogView(
    context: Context,
    private val amounts: String,
    private val amountsMap: String,
    private val phone: String,
    private val unit: String,
    private val operatorId: String,
    private val callingCode: String,
    private val countryCode: String,
    private val mFeeMoney: String,
    val listener: PrepaidRefillSecondConfirmListener,
) : MyBaseDialogView(context), View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun initData() {
        this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmPhone).text = phone
        // When not empty, amountsMap is parsed as a float and shortened by formatChargeKOrM, then
        // shown after the unit and a space.
        if (amountsMap.isNotEmpty()) {
            this.findViewById<AppCompatTextView>(R.id.mmPrepaidRefillSecondConfirmUSDNum).text =
                unit + " " + amountsMap.toFloat().formatChargeKOrM()
        }
        // The dollar conversion line depends on amountsMap, not on amounts. When amountsMap is
        // empty the line is hidden; otherwise it shows "$" plus amounts, so amounts "10" gives
        // "$10".
        if (amountsMap.isEmpty()) {
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmConversion).setNotGone(false)
        } else {
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmConversion).setNotGone(true)
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmConversion).text = "$$amounts"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Logs the confirm-step statistics event each time the views are initialised.
        NewVersionStatisticsUtils.wallet_cashout_recharge_comfirm()
        // The fee line shows only when mFeeMoney is non-empty and not zero. "0" or "0.00" hide it,
        // and a non-numeric value makes toFloat throw.
        if (mFeeMoney.isNotEmpty() && mFeeMoney.toFloat() != 0f) {
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmFeeText).text =
                String.format(context.getString(R.string.Refill_service_fee), mFeeMoney)
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmFeeText).setNotGone(true)
        } else {
            this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmFeeText).setNotGone(false)
        }
    }

    override fun initListeners() {
        this.findViewById<AppCompatTextView>(R.id.mPrepaidRefillSecondConfirmBtn).setOnClickListener(this)
        this.findViewById<AppCompatImageView>(R.id.mPrepaidRefillSecondConfirmCloseImage).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_prepaid_refill_second_confirmation_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mPrepaidRefillSecondConfirmBtn -> {
                // amounts must parse as a float, or toFloat throws before the listener runs. phone
                // is passed as the mobileNumber argument.
                listener.prepaidRefillSecondConfirm(
                    MoneyFormatUtils.getCentsByUSD(amounts.toFloat()), operatorId, callingCode, phone, countryCode
                )
                // Closing comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss()
            }

            R.id.mPrepaidRefillSecondConfirmCloseImage -> {
                dismiss()
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface PrepaidRefillSecondConfirmListener {
        fun prepaidRefillSecondConfirm(
            cents: Int,
            operatorId: String,
            callingCode: String,
            mobileNumber: String,
            countryCode: String
        )
    }
}
