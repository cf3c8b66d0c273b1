/*
 * Shows a confirmation dialog for a cash withdrawal and reports the user's choice. initViews fills
 * the texts from the constructor values: the net amount after the fee, the fee note, the payout
 * account and an optional local-currency estimate. When `way` is set, it restyles the dialog with
 * that channel's colour, logo and currency symbol, and overwrites several of those texts. Tapping
 * confirm logs two analytics events, passes the gross amount and the identifying values to the
 * listener, then dismisses; tapping close only dismisses.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.bounty_user_withdrawals_dialog_layout.*

/**
 * 用户提现确认弹窗
 */
class UserWithdrawalsDialogView(
    context: Context,
    private val pos: Int,
    private val moneyNum: Int,
    private val fee: Int,
    val type: String,
    val ticketid: Int,
    private val currencyRate: Float,
    private val currency: String,
    private val listener: WithdrawalsListener,
    private val way: String? = null,
    private val cents: Int = 0,
    private val account: String = ""
) : MyBaseDialogView(context),
    View.OnClickListener {
    /**
     * 初始化datas
     */
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        //如果有手续费 显示文字区域 否则隐藏
        if (fee == 0) {
            // A zero fee hides the fee note entirely; any other value, including a negative one,
            // shows it.
            mUserWithdrawalsBody.setNotGone(false)
        } else {
            mUserWithdrawalsBody.setNotGone(true)
            // The fee is handed to the formatter as cents here; in the `way` branch further down,
            // the same fee is inserted unformatted.
            mUserWithdrawalsBody.text = String.format(
                context.getString(R.string.PayPal_service_fee),
                MoneyFormatUtils.getTwoDecimalDollarsByCents(fee)
            )
        }
        // Net amount in cents. For example, moneyNum 1000 and fee 150 give 850. Nothing stops the
        // result going negative if the fee is larger than the amount.
        val money = moneyNum - fee
        // The stored PayPal email is the default payout account.
        mUserWithdrawalsPayPal.text = LoginUtils.getPayPalEmail()
        if (way != null) {
            // Any non-null `way` replaces the email with `account`, even when `account` is empty.
            mUserWithdrawalsPayPal.text = account
        }
        //有本地货币信息 以及货币转换率存在 则需要显示换算结果
        if (currency.isNotEmpty() && currencyRate != 0f) {
            mUserWithdrawalsConversion.setNotGone(true)
            mUserWithdrawalsConversion.text =
                "≈ ${MoneyFormatUtils.getTwoDollarsByUs(currencyRate, money)} $currency"
            if (way != null) {
                // Integer division drops the cents and uses the gross amount, not `money`. For
                // example, moneyNum 1050 shows "≈ 10 USD".
                mUserWithdrawalsConversion.text = "≈ ${moneyNum / 100} USD"
            }
        } else {
            mUserWithdrawalsConversion.setNotGone(false)
        }
        // An unmatched or null `way` keeps "$" and the layout's default colours and logo.
        var currencyStr = "$"
        // Each branch sets the same four views (top background, confirm button, amount colour and
        // logo), varying only the brand colour, the logo and the currency symbol.
        when (way) {
            "gcash" -> {
                currencyStr = "₱"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_gcash))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_gcash))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_gcash
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_gcash_logo)
            }
            "paymaya" -> {
                currencyStr = "₱"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_paymaya))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_paymaya))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_paymaya
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_paymaya_logo)

            }
            "coins" -> {
                currencyStr = "₱"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_coins))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_coins))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_coins
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_coins_logo)

            }
            "dana" -> {
                currencyStr = "Rp"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_dana))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_dana))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_dana
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_dana_logo)

            }
            "ovo" -> {
                currencyStr = "Rp"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_ovo))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_ovo))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ovo
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_ovo_logo)

            }
            "gopay" -> {
                currencyStr = "Rp"
                mTopWindowBk.background =
                    getBgDrawableByBankTopBk(ContextCompat.getColor(context, R.color.color_gopay))
                mUserWithdrawalsConfirm.background =
                    getBgDrawableByBankNo(ContextCompat.getColor(context, R.color.color_gopay))
                mUserWithdrawalsUSDNum.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_gopay
                    )
                )
                imOther.setImageResource(R.mipmap.ic_user_withdrawals_gopay_logo)

            }
        }
        // This net-amount text is final only when `way` is null.
        mUserWithdrawalsUSDNum.text =
            "${currencyStr}${MoneyFormatUtils.getTwoDecimalDollarsByCents(money)}"

        if (way != null) {
            // For a channel, the amount shown is the raw `cents` value after the symbol, with no
            // decimal formatting and no fee subtracted.
            mUserWithdrawalsUSDNum.text =
                "$currencyStr$cents"

            // The text is rewritten, but its visibility is not touched, so with a zero fee it
            // stays hidden. Replacing "$" swaps in the channel's symbol, and "PayPal" becomes the
            // channel's entry in otherWay, or an empty string when there is none.
            mUserWithdrawalsBody.text = String.format(
                context.getString(R.string.PayPal_service_fee),
                fee
            ).replace("$", "$currencyStr")
                .replace("PayPal", OtherWithDrawActivity.otherWay[way] ?: "")
        }

    }

    // Solid colour with all four corners rounded by 17dp; used as the confirm button's background.
    fun getBgDrawableByBankNo(color: Int): Drawable {
        val bg = GradientDrawable()
        bg.setColor(color)
        bg.cornerRadius = DPUtils.dp2px(17f).toFloat()
        return bg
    }

    // Solid colour for the dialog's top area.
    fun getBgDrawableByBankTopBk(color: Int): Drawable {
        val bg = GradientDrawable()
        bg.setColor(color)
        // GradientDrawable reads x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So only the two top corners get 13dp, and the bottom edge stays square.
        bg.cornerRadii = floatArrayOf(
            DPUtils.dp2px(13f).toFloat(),
            DPUtils.dp2px(13f).toFloat(),
            DPUtils.dp2px(13f).toFloat(),
            DPUtils.dp2px(13f).toFloat(),
            0f,
            0f,
            0f,
            0f
        )
        return bg
    }

    /**
     * 添加監聽器
     */
    override fun initListeners() {
        // Both views share this dialog as their listener, so onClick must tell them apart by id.
        mUserWithdrawalsConfirm.setOnClickListener(this)
        mUserWithdrawalsCloseImage.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_user_withdrawals_dialog_layout
    }

    /**
     * 提现信息回调接口
     */
    interface WithdrawalsListener {
        /**
         * Receives the gross moneyNum, not the net amount shown after the fee.
         */
        fun userWithdrawalsEvent(moneyNum: Int, pos: Int, type: String, ticketid: Int)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserWithdrawalsConfirm -> {
                // A PayPal withdrawal has a null `way`, so "PayPal" is recorded as the page title
                // in that case.
                SensorUtils.addElementClickEvent(
                    "cash_pop_confirm",
                    "page_title" to (way ?: "PayPal"),
                    "moneyNum" to MoneyFormatUtils.getTwoDecimalDollarsByCents(moneyNum)
                )
                // The listener is called before dismiss, while the dialog is still showing.
                listener.userWithdrawalsEvent(moneyNum, pos, type, ticketid)
                CCNewAnalyze.event(
                    "withdraw_cash_confirm",
                    mapOf(
                        "amount" to moneyNum.toString(),
                        "channel" to "paypal"
                    )
                )
                dismiss()
            }
            // Closing skips the listener and both analytics events.
            R.id.mUserWithdrawalsCloseImage -> {
                dismiss()
            }
        }
    }
}
