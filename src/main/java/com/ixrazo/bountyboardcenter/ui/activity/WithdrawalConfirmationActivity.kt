/*
 * Shows a withdrawal confirmation screen and binds a payout account for the chosen channel.
 * Amount, fee, currency rate, tips and channel details come from the launching intent. The
 * screen's look and currency symbol depend on the channel's bank name. Tapping the main button
 * either requests a redirect URL for the default flow or opens a dialog to enter account details.
 * The dialog calls back into this activity, which posts the details through WithdrawWayApi and,
 * when the server returns code 1, sends the bound account back to the caller under TYPE and
 * finishes.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.injection.component.DaggerWithdrawalConfirmationComponent
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalConfirmationModule
import com.ixrazo.bountyboardcenter.presenter.WithdrawalConfirmationPresenter
import com.ixrazo.bountyboardcenter.presenter.view.WithdrawalConfirmationView
import com.ixrazo.bountyboardcenter.ui.adapter.CashOutTipsAdapter
import com.ixrazo.bountyboardcenter.ui.fragment.OtherFragment
import com.ixrazo.bountyboardcenter.widgets.dialog.UserSettingCashInfoDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.UserSettingOtherDialogView
import com.zj.provider.proctol.PeiUrlInfo
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.zj.provider.service.user_level.beans.CashBindResult
import com.zj.provider.service.user_level.beans.PixAccountInfo
import com.zj.provider.service.user_level.beans.PixInfo
import com.zj.provider.service.user_level.beans.TransferInfo
import com.zj.views.ut.DPUtils
import java.util.Locale
import kotlinx.android.synthetic.main.bounty_withdrawal_confirmation_balance.*

class WithdrawalConfirmationActivity : BaseMvpActivity<WithdrawalConfirmationPresenter>(),
    WithdrawalConfirmationView, View.OnClickListener,
    UserSettingOtherDialogView.UserSettingOtherPalListener,
    UserSettingCashInfoDialogView.UserNewCashSettingOtherPalListener {
    // Keys for intent extras that handleOverallIntentData and setTipsData read. TYPE is also the
    // key under which each bind callback puts its result for the caller.
    companion object {
        val MCENTSFORFEE = "CentsForFee"
        val CASH_WITHDRAWAL_AMOUNT = "CashWithdrawalAmount"
        val WITHDRAWAL_TIPS = "WithdrawalTips"
        val POSITION = "POSITION"

        val TYPE = "TYPE"

        val TICKETID = "ticketId"
        val CURRENCYRATE = "currencyRate"

        val CURRENCY = "currency"
    }

    // Read from CASH_WITHDRAWAL_AMOUNT. With no channel it is formatted through MoneyFormatUtils
    // as cents. With a channel it is shown as the raw integer.
    private var cashWithdrawalAmount = 0  //提现金额
    private var centsForFee = 0  //提币费用
    private var mCurrencyRate = 0f
    // Channel passed as "other_withdraw_way". Null selects the redirect-URL flow in onClick and
    // the "$" symbol. Otherwise its bank picks the styling, the symbol and the dialog opened by
    // cashBegin.
    private var mWay: PayerMax? = null  //自有通道
    // Filled in initView from "other_withdraw_new_channel_transfers", or null if that extra is
    // missing or of another type. It is handed to UserSettingCashInfoDialogView so the dialog can
    // use existing transfer details.
    private var mtransfer: Banktransfer? = null
    private var position: Int = 0
    private var ticketId: Int = 0
    override fun setContent(): Any {
        return R.layout.bounty_withdrawal_confirmation_balance
    }

    // Created on first use in initView, which attaches it to the tips list. setTipsData then fills
    // it.
    private val mCashOutTipsAdapter: CashOutTipsAdapter by lazy { CashOutTipsAdapter() }

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // All three views route to onClick, which tells them apart by view id.
    override fun setListener() {
        mCashOutHeadBill.setOnClickListener(this)
        mCashOutHeadBack.setOnClickListener(this)
        mPayPal.setOnClickListener(this)
    }

    // Holds the email last submitted through userOtherWay.
    private var mUserPayPalEmail = ""
    // PAGBANK, PIX, JAZZCASH, EASYPAISA and BANKTRANSFER open the cash info dialog, whose callback
    // is userNewCashOtherWay. Any other name, including an empty string, opens the other dialog
    // only when the channel has no account yet. That dialog reports back through userOtherWay. For
    // example, a bank of "ovo" with a non-empty account shows nothing.
    private fun cashBegin(type: String) {
        when (type) {
            "PAGBANK", "PIX", "JAZZCASH", "EASYPAISA", "BANKTRANSFER" -> {
                var dialog =
                    UserSettingCashInfoDialogView(this, type, mtransfer, this)
                dialog.show()
            }
            else -> {
                if (mWay?.account.isNullOrEmpty()) {
                    // The dialog is given the channel's bank name, or an empty string when it is
                    // null.
                    var account = mWay?.bank ?: ""
                    UserSettingOtherDialogView(this, this, account).show()
                }
                return
            }
        }
    }

    private var mCurrency: String = ""
    private var type: String = ""
    // Missing extras fall back to defaults: ints to 0 (POSITION to -1), the rate to 0f and strings
    // to "". mWay is left null when "other_withdraw_way" is absent or is not a PayerMax. This must
    // run before the styling in initData reads mWay.
    private fun handleOverallIntentData() {
        if (intent.hasExtra("other_withdraw_way")) {
            mWay = intent.getSerializableExtra("other_withdraw_way") as? PayerMax
        }
        type = intent.getStringExtra(TYPE) ?: ""
        ticketId = intent.getIntExtra(TICKETID, 0)
        centsForFee = intent.getIntExtra(MCENTSFORFEE, 0)
        cashWithdrawalAmount = intent.getIntExtra(CASH_WITHDRAWAL_AMOUNT, 0)
        position = intent.getIntExtra(POSITION, -1)
        mCurrencyRate = intent.getFloatExtra(CURRENCYRATE, 0f)
        mCurrency = intent.getStringExtra(CURRENCY) ?: ""
    }

    // Currency symbol put in front of the amount. initData sets it before setDataPresented runs.
    // It stays "" for a bank name that the switch does not match.
    private var moneyFlag = ""
    // First renders amount and fee as cents through MoneyFormatUtils. A fee of 0 shows the no-fee
    // string instead. With no channel the output is the symbol, a space, then the formatted
    // amount.
    private fun setDataPresented() {
        mUserWithdrawalNumberText.text =
            moneyFlag + " " + MoneyFormatUtils.getTwoDecimalDollarsByCents(cashWithdrawalAmount)

        mUserFeeNumberText.text = if (centsForFee == 0)
            getString(R.string.Withdrawing_no_Fee)
        else
            String.format(
                getString(R.string.Withdrawing_Fee),
                MoneyFormatUtils.getTwoDecimalDollarsByCents(centsForFee)
            )
        // When a channel is set, both texts are overwritten. The amount is appended right after
        // the symbol with no space and no cent conversion. For example, 500 with "Rp" gives
        // "Rp500". A nonzero fee integer goes straight into the fee format string.
        mWay?.let {

            mUserWithdrawalNumberText.text =
                "" + moneyFlag + cashWithdrawalAmount.toString()
            mUserFeeNumberText.text = if (centsForFee == 0)
                getString(R.string.Withdrawing_no_Fee)
            else
                String.format(
                    getString(R.string.Withdrawing_Fee),
                    centsForFee
                )

        }
    }


    // A null or empty tips list hides the tips layout. Otherwise the layout is shown and the list
    // becomes the adapter's data.
    private fun setTipsData() {
        var getWithdrawalTips = intent.getStringArrayListExtra(WITHDRAWAL_TIPS)
        if (!getWithdrawalTips.isNullOrEmpty()) {
            mWithdrawalTipsLayout.setNotGone(true)
            mCashOutTipsAdapter.setNewData(getWithdrawalTips)
        } else {
            mWithdrawalTipsLayout.setNotGone(false)
        }
    }

    // Builds the Dagger component from the shared activity component and injects mPresenter. The
    // presenter's view is set only after injection, so mPresenter cannot be used before this runs.
    override fun injectComponent() {
        DaggerWithdrawalConfirmationComponent.builder()
            .activityComponent(activityComponent)
            .withdrawalConfirmationModule(WithdrawalConfirmationModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }


          // Takes a color int, whatever the name says, and returns a filled rectangle with an 8dp
          // corner radius converted to pixels.
          fun getBgDrawableByBankNo(colorInt: Int): Drawable {

        var drawable = GradientDrawable()
        drawable.setColor(colorInt)
        drawable.cornerRadius = DPUtils.dp2px(8f).toFloat()
        return drawable

    }


    // Order matters here. The intent is read first, then the tips are shown, then mWay styles the
    // button and sets moneyFlag. Only after that does setDataPresented render the numbers, so it
    // sees the final symbol.
    override fun initData() {
        handleOverallIntentData()
        setTipsData()
        // The title's channel label comes from the OtherWithDrawActivity.otherWay lookup by bank
        // name. An unknown or null bank gives an empty label.
        mWay?.let { it ->
            mPayPalTitle.setText(
                String.format(
                    resources.getString(
                        R.string.Please_bind_a_PayPal_account_to_withdraw,
                        OtherWithDrawActivity.otherWay[(it.bank ?: "")] ?: ""
                    )
                )
            )

            // Each bank name sets the button background color, logo and symbol. An unmatched name
            // leaves the button unchanged and moneyFlag empty.
            when (it.bank) {
                "gcash" -> {
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(
                                this,
                                R.color.color_gcash
                            )
                        )
                    )

                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_gcash_logo)
                    moneyFlag = "₱"
                }
                "paymaya" -> {
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(
                                this,
                                R.color.color_paymaya
                            )
                        )
                    )

                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_paymaya_logo)
                    moneyFlag = "₱"
                }
                "dana" -> {

                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_dana)
                        )
                    )
                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_dana_logo)
                    moneyFlag = "Rp"
                }
                "gopay" -> {
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_gopay)
                        )
                    )
                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_gopay_logo)
                    moneyFlag = "Rp"
                }
                "ovo" -> {
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_ovo)
                        )
                    )
                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_ovo_logo)
                    moneyFlag = "Rp"
                }
                "coins" -> {
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_coins)
                        )
                    )
                    mBtnIma.setImageResource(R.mipmap.ic_cash_out_coin_logo)
                    moneyFlag = "₱"
                }
                "PAGBANK" ->{
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_pagcash)
                        )
                    )
                    mBtnIma.setImageResource(R.drawable.icon_pagbank_btn)
                    // For these five channels the symbol comes from
                    // OtherFragment.otherChannelMoneyMark. These are the same five names that
                    // cashBegin sends to the cash info dialog.
                    moneyFlag= OtherFragment.otherChannelMoneyMark(it.bank)
                }
                "PIX" ->{
                    // PIX uses a color parsed from a hex literal instead of a color resource.
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            Color.parseColor("#30B5A6")
                        )
                    )
                    mBtnIma.setImageResource(R.drawable.icon_cash_pix)
                    moneyFlag= OtherFragment.otherChannelMoneyMark(it.bank)
                }

                "JAZZCASH" ->{
                mPayPal.setBackground(
                    getBgDrawableByBankNo(
                        ContextCompat.getColor(this, R.color.color_jazz)
                    )
                )
                mBtnIma.setImageResource(R.drawable.icon_jazz_btn)
                moneyFlag= OtherFragment.otherChannelMoneyMark(it.bank)
                }

                "EASYPAISA" ->{
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_easypaisa)
                        )
                    )
                    mBtnIma.setImageResource(R.drawable.icon_easy_btn)
                    moneyFlag= OtherFragment.otherChannelMoneyMark(it.bank)
                }
                "BANKTRANSFER"->{
                    mPayPal.setBackground(
                        getBgDrawableByBankNo(
                            ContextCompat.getColor(this, R.color.color_banktransfer)
                        )
                    )
                    mBtnIma.setImageResource(R.drawable.icon_banktransfer_btn)
                    moneyFlag= OtherFragment.otherChannelMoneyMark(it.bank)
                }
            }
        }
        // The default flow with no channel always uses the "$" symbol.
        if (mWay == null) {
            moneyFlag = "$"
        }
        setDataPresented()
    }

    // Pads the toolbar for the status bar and wires the tips list. Nested scrolling is turned off
    // so the list moves with its parent. The title is set with a fixed channel name.
    override fun initView() {
        StatusBarUtil.setOnlyPadding(
            this, mWithdrawalConfirmationToolBar
        )
        mCashOutTipsRecyclerView.layoutManager = layoutManager
        mCashOutTipsRecyclerView.adapter = mCashOutTipsAdapter
        mCashOutTipsRecyclerView.isNestedScrollingEnabled = false
        cash_hint_txt.text = resources.getString( R.string.pay_withdraw)

        mPayPalTitle.setText(
            String.format(
                resources.getString(
                    R.string.Please_bind_a_PayPal_account_to_withdraw,
                    "PayPal"
                )
            )
        )

        // The safe cast turns both a missing extra and an extra of another type into null.
        intent.getSerializableExtra("other_withdraw_new_channel_transfers").let {
            mtransfer = it as? Banktransfer
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCashOutHeadBack -> {
                finish()
            }
            R.id.mCashOutHeadBill -> {
                StartActivityUtils.internalStartActivity(
                    this,
                    CashOutHistoryActivity::class.java
                )
            }
            R.id.mPayPal -> {
                // With no channel, the tap logs the amount for analytics and shows the loading
                // view. It then asks WithdrawWayApi for a redirect URL. The callback dismisses the
                // loading view in both outcomes.
                if (mWay == null) {
                    val map = mapOf(Pair("amount", cashWithdrawalAmount), Pair("channel", "paypal"))
                    CCNewAnalyze.event("withdraw_cash_confirm1", map)
                    ViewLoading.show(this)
                    WithdrawWayApi.paypalUrl(LoginUtils.userId) { isSuccess, result, error ->

                        ViewLoading.dismiss(this)
                        if (isSuccess) {
                            // The response's "data" member is parsed into PeiUrlInfo. Its
                            // redirectUrl opens a web activity started by class name, with
                            // FROMTYPE 0.
                            val jsonObject = JsonParser().parse(result).asJsonObject
                            var uri = Gson().fromJson<PeiUrlInfo>(
                                jsonObject["data"],
                                PeiUrlInfo::class.java
                            )
                            this.startAct(
                                "com.zj.rebuild.paypal.PayPalWebActivity",
                                JumpFieldConstant.WEBPATH to uri?.redirectUrl,
                                JumpFieldConstant.FROMTYPE to 0
                            )
                        } else {
                            ToastUtils.showToast(this, "operation failed")
                        }

                    }
                } else {
                    // With a channel set, the bank name (or "" if null) decides which dialog
                    // cashBegin opens.
                    cashBegin(mWay?.bank ?: "")
                }
            }
        }
    }

    // Callback from UserSettingCashInfoDialogView. It returns the result string under TYPE with
    // the result code OtherWithDrawActivity.bindOtherRequestCode and closes the screen.
    override fun onUserSettingResult(result: String) {
        Intent(this, OtherWithDrawActivity::class.java).apply {
            putExtra(TYPE, result)
            setResult(OtherWithDrawActivity.bindOtherRequestCode, this)
            finish()
        }
    }

    // Callback from UserSettingOtherDialogView. It posts the user id, token, bank name, name and
    // email, with the loading view shown until the response arrives.
    override fun userOtherWay(email: String, name: String) {
        mUserPayPalEmail = email
        ViewLoading.show(this, resources.getString(R.string.pay_Authenticating))
        // Locale.ENGLISH keeps the uppercased bank name from changing with the device locale's
        // case rules.
        WithdrawWayApi.setUserInfo(
            LoginUtils.userId,
            LoginUtils.token,
            mWay?.bank?.toUpperCase(Locale.ENGLISH) ?: "",
            name,
            email
        ) { isSuccess, result, error ->
            ViewLoading.dismiss(this)

            if (isSuccess) {
                val jsonObject = JsonParser().parse(result).asJsonObject
                val intent = Intent(this, OtherWithDrawActivity::class.java)
                // Only code 1 returns the bound PayerMax and closes the screen. Any other code
                // shows the server's msg and keeps the screen open. A failed request clears
                // the loading view and shows a failure message.
                if (jsonObject["code"].asInt == 1) {
                    var data = Gson().fromJson<PayerMax>(jsonObject["data"], PayerMax::class.java)
                    intent.putExtra(TYPE, data)
                    setResult(OtherWithDrawActivity.bindOtherRequestCode, intent)
                    finish()
                } else {
                    ToastUtils.showAccountToast(
                        this,
                        jsonObject["msg"].asString
                    )
                }
            } else {
                ToastUtils.showToast(this, "operation failed")
            }
        }

    }


    // Callback from the cash info dialog. The loading view is shown before the null check on info.
    // Both branches return the parsed "data" under TYPE with result code 10087 when code is 1.
    // Otherwise they show the server's msg, or a failure toast if the request fails.
    override fun userNewCashOtherWay(type: String, info: TransferInfo?) {
        ViewLoading.show(this, resources.getString(R.string.pay_Authenticating))
        info?.let {
            if (type == "PIX") {
                var mbean = PixInfo()
                mbean.userid = LoginUtils.userId
                mbean.token = LoginUtils.token
                // The TransferInfo fields map onto the account fields: bankCode to type, account
                // to name, name to documentId and phone to pixKey. The safe calls skip all four
                // assignments if account is null.
                mbean.account?.type = it.bankCode
                mbean.account?.name = it.account
                mbean.account?.documentId = it.name
                mbean.account?.pixKey = it.phone
                WithdrawWayApi.setBindPix(mbean) { isSuccess, result, error ->
                    ViewLoading.dismiss(this)
                    if (isSuccess) {
                        val jsonObject = JsonParser.parseString(result).asJsonObject
                        val intent = Intent(this, OtherWithDrawActivity::class.java)
                        if (jsonObject["code"].asInt == 1) {
                            var data = Gson().fromJson<PixAccountInfo>(jsonObject["data"], PixAccountInfo::class.java)
                            intent.putExtra(TYPE, data)
                            setResult(10087, intent)
                            finish()
                        } else {
                            ToastUtils.showAccountToast(
                                this,
                                jsonObject["msg"].asString
                            )
                        }
                    } else {
                        ToastUtils.showToast(this, "operation failed")
                    }


                }
            } else {
                // Any type other than PIX sends the TransferInfo unchanged. The parsed result type
                // is CashBindResult here, where PIX uses PixAccountInfo.
                WithdrawWayApi.setUserNewCashInfo(it) { isSuccess, result, error ->
                    ViewLoading.dismiss(this)
                    if (isSuccess) {
                        val jsonObject = JsonParser.parseString(result).asJsonObject
                        val intent = Intent(this, OtherWithDrawActivity::class.java)
                        if (jsonObject["code"].asInt == 1) {
                            var data = Gson().fromJson<CashBindResult>(jsonObject["data"], CashBindResult::class.java)
                            intent.putExtra(TYPE, data)
                            setResult(10087, intent)
                            finish()
                        } else {
                            ToastUtils.showAccountToast(
                                this,
                                jsonObject["msg"].asString
                            )
                        }
                    } else {
                        ToastUtils.showToast(this, "operation failed")
                    }
                }
            }
        }
    }

}
