/*
 * Shows the result of a fund exchange from a UserFundContent: the returned amount including profit
 * and the formatted purchase time. Tapping the Done view calls the listener's clickDoneBtn and
 * then dismisses the dialog. Only that view has a click handler here.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent

class ExchangeSuccessDialogView(
    context: Context,
    val bean: UserFundContent,
    val listener: ExchangeSuccessDialogListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    interface ExchangeSuccessDialogListener {
        fun clickDoneBtn()
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_fund_exchange_success_dialog_layout
    }

    override fun initData() {
        findViewById<AppCompatTextView>(R.id.mNoticeDialogContent)
            .text = addComma((bean.amount+bean.amount*bean.profitRate/100))//多少金额
        findViewById<AppCompatTextView>(R.id.mFundConfirmationTipsTime)
            .text = TimeFormatUtils.getFundPurchaseTime(bean.purchaseTime)//购买的时间
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mNoticeDialogDoIt).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNoticeDialogDoIt -> {
                // The callback runs before dismiss, so the caller can react while the dialog is
                // still showing.
                listener.clickDoneBtn()
                dismiss()
            }
        }
    }
}
