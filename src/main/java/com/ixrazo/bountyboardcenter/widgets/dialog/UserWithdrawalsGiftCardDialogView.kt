/*
 * Shows a confirmation dialog for withdrawing to a gift card, built from an optional GiftCardInfo
 * and email. initViews fills the layout: the fee line appears only when the fee is nonzero, tips
 * get an asterisk prefix, the card image is loaded, and the total is shown as cents plus fee.
 * initListeners routes the confirm and close views to onClick. Confirm shows a loading indicator
 * and submits the withdrawal through CommonApi. Its callback may refresh the wallet, then logs an
 * analytics click, shows a toast and closes the dialog.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GiftCardInfo
import com.zj.provider.service.common.CommonApi
import com.zj.views.ut.DPUtils

class UserWithdrawalsGiftCardDialogView(context: Context, private val giftInfo: GiftCardInfo? = null, private val email: String? = null) : MyBaseDialogView(context), View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A missing info object and a null fee both count as zero, and zero hides the fee line.
        val cents = giftInfo?.fee ?: 0
        if (cents == 0) {
            findViewById<AppCompatTextView>(R.id.mUserWithdrawalsConversion).setNotGone(false)
        } else {
            findViewById<AppCompatTextView>(R.id.mUserWithdrawalsConversion).setNotGone(true)
            giftInfo?.let {
                // The fee is in cents and is formatted as two-decimal dollars into the service_fee
                // template.
                findViewById<TextView>(R.id.mUserWithdrawalsConversion)?.text = String.format(context.getString(R.string.service_fee), MoneyFormatUtils.getTwoDecimalDollarsByCents(it.fee
                        ?: 0))
            }
        }
        if (giftInfo?.tips.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mUserWithdrawalsBody)?.visibility=View.GONE
        } else {
            findViewById<TextView>(R.id.mUserWithdrawalsBody)?.text ="*"+ (giftInfo?.tips ?: "")
        }
        // When cents is null this block is skipped and the layout's own total text stays.
        // Otherwise the total is cents plus fee divided by 100 as a float, so 1000 cents and a 50
        // fee give 1050, shown as "$10.5".
        giftInfo?.cents?.apply {
            val orgin = this.toInt()
            val total = orgin + (giftInfo?.fee ?: 0)
            findViewById<TextView>(R.id.tx_confirm_gift_dollar).text = "$" + (total.toFloat() / 100).toString()
        }

        // A null url is passed to Glide as an empty string.
        Glide.with(findViewById<ImageView>(R.id.im_confirm_gift_background)).load(giftInfo?.url ?: "").into(findViewById<ImageView>(R.id.im_confirm_gift_background))
        findViewById<TextView>(R.id.mUserGiftCardEmail)?.text = email ?: ""

    }

    /**
     * Fills with the given color and rounds all four corners by 17dp.
     */
    fun getBgDrawableByBankNo(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = DPUtils.dp2px(17F).toFloat()
        return drawable
    }

    fun getBgDrawableByBankTopBk(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // The array holds x/y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the two top corners are rounded by 13dp.
        drawable.cornerRadii = floatArrayOf(
                DPUtils.dp2px(13F).toFloat(), DPUtils.dp2px(13F).toFloat(), DPUtils.dp2px(13F).toFloat(), DPUtils.dp2px(13F).toFloat()
                ,0F, 0F, 0F, 0F)
        return drawable
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mUserWithdrawalsConfirm).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.mUserWithdrawalsCloseImage).setOnClickListener(this)
    }

    interface WithdrawalsGiftCardListener {
        fun userWithdrawalsEvent(moneyNum: Int, pos: Int, type: String, ticketid: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_user_withdrawals_gift_card_dialog_layout
    }

    /**
     * Confirm submits the request, and close only dismisses.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.mUserWithdrawalsConfirm) {
            ViewLoading.show(context)
            // The request carries the card's cents without the fee, and the callback adds the fee
            // back for the wallet amount and the analytics price.
            CommonApi.userWithdrawByGiftCard(
                "GIFTCARD",
                giftInfo?.cents ?: 0,
                email ?: "",
                giftInfo?.id ?: 0
            ) { status, msg, code ->
                if (status) {
                    val cents = (giftInfo?.cents ?: 0) + (giftInfo?.fee ?: 0)
                    // only a withdrawal from the account balance refreshes the wallet
                    if (code == 1) {
                        // The amount is negated so the wallet subtracts the total including the
                        // fee, for example 1000 plus 50 sends -1050.
                        Bus.send(RefreshWalletUsMoneyEvent(true, -cents))
                    }
                    SensorUtils.addElementClickEvent(
                        "cash_pop_confirm",
                        "page_title" to ("gift card"),
                        "price" to MoneyFormatUtils.getTwoDecimalDollarsByCents(cents)
                    )
                    ToastUtils.showAccountToast(context, msg)
                    ViewLoading.dismiss(context)
                } else {
                    ToastUtils.showAccountToast(context, context.getString(R.string.Fail))
                    ViewLoading.dismiss(context)
                }

                // The loading indicator is dismissed in both branches before the dialog closes,
                // whatever the result.
                dismiss()
            }
        } else if (id == R.id.mUserWithdrawalsCloseImage) {
            dismiss()
        }
    }
}
