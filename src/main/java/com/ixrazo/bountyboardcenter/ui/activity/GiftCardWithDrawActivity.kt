/*
 * Shows the gift cards passed in the launching intent as a two-column grid and lets the user pick
 * one to redeem from their cent balance. initView reads the intent and binds the views, and
 * initData and initListener then use those fields, so they rely on initView having run first.
 * Tapping a card compares its total price with the balance and opens either a not-enough-coins
 * dialog or an email dialog that calls back into this activity. The header opens the withdrawal
 * history or closes the screen, and the balance text is refreshed on resume and after focus
 * changes.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GiftCardInfo
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.ui.adapter.GiftWithdrawalAdapter
import com.ixrazo.bountyboardcenter.widgets.dialog.UserGiftEmailDialogView
import com.zj.provider.base.RBaseActivity
import java.util.ArrayList

//礼品卡活动
class GiftCardWithDrawActivity: RBaseActivity(), UserGiftEmailDialogView.UserGiftCardListener {
    /**
     * Stays null when the intent has no such extra; the click handler then does nothing because of
     * the safe call.
     */
    private var mGiftCards : ArrayList<GiftCardInfo>? = null
    private val mMoneyLayoutManager by lazy { GridLayoutManager(this, 2) }
    private val mMoneyAdapter by lazy { GiftWithdrawalAdapter() }
    private lateinit var mMoneyRecyclerview : RecyclerView
    private lateinit var mUserDollarView: AppCompatTextView
    private lateinit var mUserfeedNumView: AppCompatTextView
    private lateinit var mHint: TextView
    /**
     * Assigned only when the history header is tapped, so it must not be read before that.
     */
    private lateinit var mWay: PayerMax

    override fun getContentId(): Int {
        return  R.layout.bounty_cash_other_withdraw
     }

    override fun initData() {
        mMoneyRecyclerview.isNestedScrollingEnabled = false
        mMoneyRecyclerview.layoutManager = mMoneyLayoutManager
        mMoneyRecyclerview.adapter = mMoneyAdapter
        mMoneyAdapter.setNewData(mGiftCards)
    }

    override fun initListener() {
        mMoneyAdapter.setOnItemClickListener { _, _, position ->

            mGiftCards?.also {
                val giftCard = it[position]
                // A missing fee or cents value counts as 0. For example, fee 100 and cents 500
                // give a price of 600, which is compared with the cent balance.
                val fee: Float = giftCard.fee?.toFloat() ?: 0f
                val cent: Float = giftCard.cents?.toFloat() ?: 0f
                val price: Float = fee + cent
                // The check uses strict less-than, so a balance exactly equal to the price still
                // opens the email dialog.
                if(LoginUtils.getCentBalance() < price) {
                    CommonDialogUtils.showLackUSCoinsDialogView(this)
                } else {
                    //创建dialog
                    UserGiftEmailDialogView(context = this, listener = this, info = giftCard).show()
                }
            }

        }
    }

    override fun initView() {
        val toolbar = this.findViewById<View>(R.id.mWithdrawalConfirmationToolBar)
        StatusBarUtil.setOnlyPadding(this, toolbar!!)

        // Must use the same key the launching screen used to put the list, or the grid stays
        // empty.
        mGiftCards = intent.getParcelableArrayListExtra("other_withdraw_gift_card")

        mMoneyRecyclerview = findViewById(R.id.way_with_any_recycler)
        mUserDollarView = this.findViewById(R.id.user_withdrawal_number_text)
        mUserfeedNumView = this.findViewById(R.id.user_fee_number_text)
        mHint = this.findViewById(R.id.cash_hint_txt)
        mHint.text = resources.getString(R.string.pay_withdraw)

        //提现记录点击
        val mHistoryClick = this.findViewById<RelativeLayout>(R.id.mCashOutHeadBill)
        mHistoryClick.setOnClickListener {
            // A new object is built on each tap and passed to the history screen under
            // "other_withdraw_way".
            mWay = PayerMax("gift", "", "")
            StartActivityUtils.internalStartActivity(
                this, CashOutHistoryActivity::class.java,
                Pair("other_withdraw_way", mWay)
            )
        }
        //返回键关闭
        val mBackClick = this.findViewById<RelativeLayout>(R.id.mCashOutHeadBack)
        mBackClick.setOnClickListener{
            this.finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // Formats the cent balance as dollars with two decimals.
        mUserDollarView.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs 400 ms after every focus change, whether focus is gained or lost, and repeats the
        // update made in onResume.
        mUserDollarView.postDelayed({
            mUserDollarView.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
        }, 400)
    }

    override fun userOtherWay(email: String, name: String) {
    }

}
