/*
 * Confirmation screen after exchanging coins for cash. The coins spent and cents gained come from
 * two intent extras. Both are shown with the resulting balances from LoginUtils and a formatted
 * timestamp. It may also fetch and show a notice popup once the saved notice flag matches today.
 * The confirm button simply closes the screen.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.view.View
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.zj.provider.common.widget.dialogs.GuideNotifyPop
import com.zj.provider.service.common.CommonApi
import kotlinx.android.synthetic.main.bounty_fragment_confirmation_exchange.*
import java.util.Calendar

class ConfirmationExchangeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from intent extras in initView and 0 when an extra is missing. setCoinOrCashText
     * shows these values, so initView must run before initData.
     */
    private var mCoins: Int = 0
    private var mCents: Int = 0
    override fun hasToolbar(): Boolean = true

    override fun setContent(): Any = R.layout.bounty_fragment_confirmation_exchange

    override fun setListener() {
        mConfirmExchangeBtn.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun setCoinOrCashText() {
        mConfirmExchangeCoinsText.text = "- " + mCoins.addComma()
        mConfirmExchangeCashText.text =
            "+ $ " + MoneyFormatUtils.getTwoDecimalDollarsByCents(mCents) + " "
        mConfirmExchangeAfterCoins.text = LoginUtils.getCoinBalance().addComma()
        mConfirmExchangeAfterCash.text =
            "\$ " + MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        setCoinOrCashText()
        mConfirmExchangeTime.text =
            TimeFormatUtils.getEnglishToHistogram(TimeFormatUtils.upLoadDateToYString(LoginUtils.getDate())) + " " + TimeFormatUtils.DateToString2DYT(
                LoginUtils.getDate()
            )

        // Saved as "<day of month>cc<flag>". An empty value means no notice, so the method returns
        // early.
        val showLastCashNotice = LoginUtils.isShowLastCashNotice()
        if (showLastCashNotice.isEmpty()) {
            return
        }
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val split = showLastCashNotice.split("cc")
        // Example: on the 15th, "15cc1" passes both checks and the notice is fetched. "14cc1" or
        // "15cc0" does nothing.
        if (split.isNotEmpty() && split[0].toInt() == day && split[1].toInt() == 1) {
            CommonApi.getNotify { success, bean, _ ->
                if (success && bean != null)
                    // The third argument picks 1 or 0 at random. (0..10).random() > 5 is true for
                    // 6 to 10, so 1 comes up 5 times in 11.
                    GuideNotifyPop().show(
                        this,
                        bean,
                        if ((0..10).random() > 5) 1 else 0,
                        4
                    )
            }
        }
    }

    override fun initView() {

        setToolbar(getString(R.string.My_Clapcoins))

        mCoins = intent.getIntExtra(INTENT_TYPE_INCREASECMONEY, 0)
        mCents = intent.getIntExtra(INTENT_TYPE_INCREASEDMONEY, 0)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mConfirmExchangeBtn)
            finish()
    }

    /**
     * Intent keys under which callers must put the coin amount and the cent amount read in
     * initView.
     */
    companion object {
        const val INTENT_TYPE_INCREASECMONEY = "increaseCMoney"
        const val INTENT_TYPE_INCREASEDMONEY = "increaseDMoney"
    }
}
