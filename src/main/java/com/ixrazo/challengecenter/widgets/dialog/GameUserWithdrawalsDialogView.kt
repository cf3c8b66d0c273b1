/*
 * Shows a confirmation dialog for withdrawing moneyNum, listing the fee, the amount left after the
 * fee, and LoginUtils.payPalEmail. bindData fills the texts, bindListeners routes both buttons to
 * onClick, and confirming hands the request to the GameWithdrawalsListener before the dialog
 * closes.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.challengecenter.R

import kotlinx.android.synthetic.main.challenge_game_user_withdrawals_dialog_layout.*

class GameUserWithdrawalsDialogView(
    context: Context,
    private val moneyNum: Int,
    private val fee: Int,
    val type: String,
    val cid: String,
    private val listener: GameWithdrawalsListener
    ) : MyBaseDialogView(context), View.OnClickListener {

    // Receives the withdrawal on confirm: the full moneyNum, not the amount after the fee, plus
    // type and cid exactly as passed to the constructor.
    interface GameWithdrawalsListener {
        fun userWithdrawalsEvent(moneyNum: Int, type: String, cid: String)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // A fee of exactly zero hides the fee notice; any other value, negative included, shows
        // it.
        if (fee == 0){
            mUserWithdrawalsBody.setVisible(false)
        }else{
            mUserWithdrawalsBody.setVisible(true)
            mUserWithdrawalsBody.text = String.format(context.getString(R.string.Paypal_charges_per_withdrawal_We_suggest_cashing_out_less_frequently_and_using_larger_amounts), "$"+MoneyFormatUtils.getTwoDecimalDollarsByCents(fee))
        }
        // Shows the amount after the fee, formatted by getTwoDecimalDollarsByCents; with moneyNum
        // 500 and fee 30, the value formatted is 470.
        mUserWithdrawalsUSDNum.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(moneyNum-fee)
        mUserWithdrawalsPayPal.text = LoginUtils.payPalEmail
    }

    override fun bindListeners() {
        mUserWithdrawalsConfirm.setOnClickListener(this)
        mUserWithdrawalsCloseImage.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.challenge_game_user_withdrawals_dialog_layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserWithdrawalsConfirm -> {
                listener.userWithdrawalsEvent(moneyNum, type, cid)
                dismiss()
            }
            R.id.mUserWithdrawalsCloseImage -> {
                dismiss()
            }
        }
    }
}
