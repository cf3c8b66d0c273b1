/*
 * Shows a coin-to-cash conversion notice from a WindowBaseBean: reduceCoins with thousands
 * separators and plusCents as a dollar amount, while the go image animates back and forth. The
 * next button is the only way out because back presses are ignored; it dismisses and then hands
 * both amounts to GoldConversionNextListener.
 */
package com.ixrazo.elvarix.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.CommonAnimationUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.data.protocol.WindowBaseBean

import kotlinx.android.synthetic.main.main_old_users_conversion_dialog_layout.*

class GoldConversionOldUsersDialogView(
    val bean: WindowBaseBean,
    context: Context,
    val listener: GoldConversionNextListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun initViews() {
        CommonAnimationUtils.movingBackAndForth(mGoldConversionGoImage)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_old_users_conversion_dialog_layout
    }

    @SuppressLint("SetTextI18n")
    override fun fillViews() {
        mGoldConversionCoinsNum.text = addComma(bean.reduceCoins)
        // plusCents is passed in cents, and the fixed " Dollars" suffix is appended after
        // formatting.
        mGoldConversionMoneyNum.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(bean.plusCents) + " Dollars"
    }

    override fun bindListeners() {
        mGoldConversionNextBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mGoldConversionNextBtn -> {
                dismiss()
                listener.goldConversionNext(bean.reduceCoins, bean.plusCents)
            }
            else -> {

            }
        }
    }

    override fun onBackPressed() {

    }

    interface GoldConversionNextListener {
        fun goldConversionNext(coin: Int, cents: Int)
    }
}
