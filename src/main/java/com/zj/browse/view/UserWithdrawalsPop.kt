/*
 * Shows a centred withdrawal confirmation popup that outside touches cannot close. The popup
 * explains the fee when there is one, shows the amount after the fee and the stored PayPal email,
 * and passes amount, type and cid to the caller on confirm. The views are looked up inside the
 * show callback, so the lateinit fields exist only after show has run. Close finishes the hosting
 * activity as well as the popup.
 */
package com.zj.browse.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.zj.browse.R
import com.zj.views.DrawableTextView
import com.zj.views.pop.CusPop

/**
 * user withdrawals pop
 * @property context Context
 * @property moneyNum Int
 * @property fee Int
 * @property type String
 * @property cid String
 * @property pop CusPop
 */
class UserWithdrawalsPop(private val context: Context, v: View, private val moneyNum: Int, private val fee: Int, private val type: String, private val cid: String) {
    @SuppressLint("InflateParams")
    val pop = CusPop.create(v)
        .contentId(R.layout.cc_web_paypal_withdrawal_pop_content)
        .overrideContentGravity(Gravity.CENTER)
        .outsideTouchAble(false)
        .focusAble(true)
        .instance()

    /**
     * dismiss
     */
    fun dismiss() {
        pop.dismiss()
    }

    private lateinit var body: TextView
    private lateinit var close: View
    private lateinit var cash: DrawableTextView
    private lateinit var confirm: TextView
    private lateinit var email: DrawableTextView

    /**
     *show
     */
    fun show(onConfirm: (moneyNum:Int, type: String, cid: String) -> Unit) {
        pop.show { v, p ->
            body = v.findViewById(R.id.cus_web_withdrawal_pop_tv_body)
            email = v.findViewById(R.id.cus_web_withdrawal_pop_dtv_pay_pal_email)
            cash = v.findViewById(R.id.cus_web_withdrawal_pop_dtv_cash)
            confirm = v.findViewById(R.id.cus_web_withdrawal_pop_tv_confirm)
            close = v.findViewById(R.id.cus_web_withdrawal_pop_v_close)

            // With no fee the notice is hidden; otherwise the fee in cents, formatted by
            // MoneyFormatUtils with a leading $, is put into the string resource.
            if (fee==0){
                body.setNotGone(false)
            }else{
                body.setNotGone(true)
                body.text =String.format(context.getString(R.string.Paypal_charges_per_withdrawal_We_suggest_cashing_out_less_frequently_and_using_larger_amounts),"$"+MoneyFormatUtils.getTwoDecimalDollarsByCents(fee))
            }

            // The shown value is net of the fee; moneyNum 1000 with fee 30 shows the value for 970
            // cents, yet onConfirm still receives the gross 1000.
            cash.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(moneyNum - fee)
            email.text = LoginUtils.getPayPalEmail()
            confirm.setOnClickListener {
                onConfirm.invoke(moneyNum, type, cid)
                p.dismiss()
            }
            // When the context is an Activity, closing ends that activity as well as the popup.
            close.setOnClickListener {
                (context as? Activity)?.finish()
                p.dismiss()
            }
        }
    }

}
