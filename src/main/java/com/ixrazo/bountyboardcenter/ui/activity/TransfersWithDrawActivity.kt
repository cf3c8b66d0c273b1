/*
 * Shows a two-column grid of withdrawal tiers for one payout channel and turns a tapped tier into
 * a withdrawal request. The tiers and any account already bound come in through the intent. A tap
 * runs goCash, which checks the cached cent balance against the tier's cents plus fee, then either
 * opens the confirmation screen for a result when no account is bound or shows the withdrawal
 * dialog. A bind result comes back through onActivityResult into mAccount or mPixInfo, so the next
 * tap goes straight to the dialog, which calls back into userNewCashWithdrawalsEvent to submit the
 * request. The "DIAMOND" channel uses its own adapter, hides the history entry, skips binding and
 * stays open after success.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.data.protocol.TransferAccount
import com.ixrazo.bountyboardcenter.data.protocol.WithdrawalWay
import com.ixrazo.bountyboardcenter.ui.adapter.TransfersWithdrawalAdapter
import com.ixrazo.bountyboardcenter.ui.adapter.TransfersWithdrawalDiamondAdapter
import com.ixrazo.bountyboardcenter.widgets.dialog.UserNewChannelWithdrawalsDialogView
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.zj.provider.service.user_level.beans.CashBindResult
import com.zj.provider.service.user_level.beans.PixAccountInfo
import java.util.Locale

/**
 * Implements the dialog's listener so the confirmed withdrawal is handed back to this activity
 * through userNewCashWithdrawalsEvent.
 */
class TransfersWithDrawActivity : BaseActivity(), UserNewChannelWithdrawalsDialogView.NewCashWithdrawalsListener {

    /**
     * Payout channel whose bank string picks the adapter, the binding check and the channel name
     * sent to the API, so initView must set it before initData, setListener or any tap.
     */
    private lateinit var mWay: PayerMax
    private val mMoneyLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }
    private val mMoneyAdapter by lazy {
        TransfersWithdrawalAdapter()
    }
    private val mMoneyDiamondAdapter by lazy {
        TransfersWithdrawalDiamondAdapter()
    }
    /**
     * Tiers sorted ascending by amount; goCash indexes this list by adapter position, which lines
     * up because both adapters receive this same sorted list.
     */
    private var mtransfers: List<Banktransfer>? = null
    private lateinit var mMoneyRecyclerview: RecyclerView
    private lateinit var mUserDollarView: AppCompatTextView

    /**
     * Tier picked in the last goCash call; its id goes out as the ticket id of the withdrawal
     * request, and it is cleared after a successful one.
     */
    private var mCurrentCashInfo: Banktransfer? = null
    private lateinit var mHint: TextView
    private var mAccount: TransferAccount? = null
    private var mPixInfo: PixAccountInfo? = null
    private var mWithDrawInfo: WithdrawalWay? = null

    private lateinit var mUserfeedNumView: AppCompatTextView

    private var mCashtype: AppCompatTextView? = null


    companion object {
        /**
         * Request code for the confirmation screen; onActivityResult reads bind results only when
         * the code matches.
         */
        const val CASH_BIND_CODE = 10087
    }

    override fun setContent(): Any {
        return R.layout.bounty_cash_other_withdraw
    }

    override fun initView() {
        val cashOutHead = findViewById<View>(R.id.mWithdrawalConfirmationToolBar)
        StatusBarUtil.setOnlyPadding(this, cashOutHead)
        // A missing transfers extra leaves mtransfers null, and goCash then does nothing on a tap.
        mtransfers = (intent.getSerializableExtra("other_withdraw_new_channel_transfers")
                as? List<Banktransfer>)?.sortedBy { it.amount }
        // The way extra is required: this plain cast throws if it is absent, while the other
        // extras fall back to null through as?.
        mWay = intent.getSerializableExtra("other_withdraw_way") as PayerMax
        mAccount = intent.getSerializableExtra("other_withdraw_new_channel_transfers_account")
                as? TransferAccount//本地现金账户信息
        mPixInfo = intent.getSerializableExtra("other_withdraw_new_channel_transfers_account_pix")
                as? PixAccountInfo//本地pix账户信息
        mWithDrawInfo = intent.getSerializableExtra("other_withdraw_info")
                as? WithdrawalWay
        mMoneyRecyclerview = findViewById(R.id.way_with_any_recycler)
        mUserDollarView = findViewById(R.id.user_withdrawal_number_text)
        mUserfeedNumView = findViewById(R.id.user_fee_number_text)
        mHint = findViewById(R.id.cash_hint_txt)
        //处理提现入口区分
        mCashtype = findViewById(R.id.mPayPalTitle)

        mHint.text = resources.getString(R.string.pay_withdraw)

        // The title is filled from OtherWithDrawActivity.otherWay keyed by the bank string;
        // initData overwrites it for DIAMOND.
        mCashtype?.let {
            it.text = String.format(
                resources.getString(R.string.pay_withdraw_type),
                OtherWithDrawActivity.otherWay[mWay.bank]
            )
        }
        findViewById<RelativeLayout>(R.id.mCashOutHeadBill).setOnClickListener {
            StartActivityUtils.internalStartActivity(
                this, CashOutHistoryActivity::class.java,
                arrayOf("other_withdraw_way" to mWay)
            )
        }

        if (mWay.bank == "DIAMOND") {//钻石提现隐藏
            findViewById<RelativeLayout>(R.id.mCashOutHeadBill)?.run {
                visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.mCashOutHeadBack).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        mMoneyRecyclerview.isNestedScrollingEnabled = false
        mMoneyRecyclerview.layoutManager = mMoneyLayoutManager
        // The adapter chosen here must be the one setListener attaches to, as both branch on the
        // same bank string.
        when (mWay.bank) {
            "DIAMOND" -> {
                mMoneyRecyclerview.adapter = mMoneyDiamondAdapter
                mMoneyDiamondAdapter.setNewData(mtransfers)
                mCashtype?.text = getString(R.string.dia_pu)
                mHint.text = getString(R.string.dia_pu)
            }

            else -> {
                mMoneyRecyclerview.adapter = mMoneyAdapter
                mMoneyAdapter.setNewData(mtransfers)
            }
        }
    }

    private fun goCash(position: Int) {
        mtransfers?.run {
            val item = this[position]  //选中的一级提现金额
            mCurrentCashInfo = item
            // Missing fee or cents count as zero; with cents 500 and fee 25 the balance must be at
            // least 525 to go on.
            val mcentfree = item.fee?.toFloat() ?: 0F
            val mcentshold = item.cents?.toFloat() ?: 0F

            //判断金币是否充足----------------------------------
            if (LoginUtils.centBalance < mcentshold + mcentfree) {//需要显示购买金币弹窗
                // The check uses the balance cached in LoginUtils, not a value fetched from the
                // server.
                CommonDialogUtils.showLackUSCoinsDialogView(this@TransfersWithDrawActivity)
            } else { //跳转分类
                val isDiamond = mWay.bank == "DIAMOND"
                //未绑定账户（钻石除外）时先进入确认页
                val needBind = (if (mWay.bank == "PIX") mPixInfo == null else mAccount == null) && !isDiamond
                if (needBind) {
                    // Opened for a result so the bound account returns through onActivityResult;
                    // the rate and currency are fixed values, and the whole tier goes along under
                    // the transfers key.
                    StartActivityUtils.internalStartActivityForResult(
                        this@TransfersWithDrawActivity,
                        WithdrawalConfirmationActivity::class.java,
                        CASH_BIND_CODE,
                        arrayOf(
                            WithdrawalConfirmationActivity.MCENTSFORFEE to mcentfree,
                            WithdrawalConfirmationActivity.CASH_WITHDRAWAL_AMOUNT to item.amount,
                            WithdrawalConfirmationActivity.POSITION to position,
                            WithdrawalConfirmationActivity.TYPE to item.type,
                            WithdrawalConfirmationActivity.TICKETID to item.id,
                            WithdrawalConfirmationActivity.CURRENCYRATE to 0F,
                            WithdrawalConfirmationActivity.CURRENCY to "",
                            WithdrawalConfirmationActivity.WITHDRAWAL_TIPS to mWithDrawInfo?.withdrawal?.tips,
                            "other_withdraw_way" to mWay,
                            "other_withdraw_new_channel_transfers" to mtransfers?.get(position)
                        )
                    )
                } else {
                    item.run {
                        // The dialog's count comes from feeAmount, while the balance check above
                        // used fee; both values are truncated to Int.
                        val count = (feeAmount ?: 0).toInt()
                        val type = type ?: ""
                        val cent = (cents ?: 0).toInt()//消耗j币
                        // Taken from the transfer account, so for PIX or DIAMOND without such an
                        // account this is empty.
                        val bankCode = mAccount?.account ?: ""

                        //三级弹窗
                        val dialog = UserNewChannelWithdrawalsDialogView(
                            this@TransfersWithDrawActivity, position, amount ?: 0, count, type, cent, bankCode,
                            this@TransfersWithDrawActivity
                        )
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Builds the transfer account from a bind result under the current user id; a null result
     * keeps the earlier account.
     */
    private fun updateInfo(cashInfo: CashBindResult?) {
        cashInfo?.run {
            mAccount = TransferAccount(
                LoginUtils.userId,
                banktransferAccount,
                banktransferName,
                banktransferPhone,
                banktransferAccountType,
                banktransferBankbranch,
                banktransferCheckdigit,
                banktransferDocumentId,
                banktransferBankCode
            )
        }
    }

    private fun updatePixInfo(cashInfo: PixAccountInfo?) {//更新pix绑定信息
        // A null result keeps the earlier Pix info.
        cashInfo?.run {
            mPixInfo = this
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CASH_BIND_CODE) {//绑定成功返回信息
            data?.run {
                // Both kinds of result come back under the TYPE key, and the PIX branch decides
                // which class is expected. resultCode is not checked, and a value of the other
                // class is dropped by the safe cast.
                if (mWay.bank == "PIX") {
                    (getSerializableExtra(WithdrawalConfirmationActivity.TYPE) as? PixAccountInfo)?.run {
                        updatePixInfo(this)
                    }
                } else {
                    (getSerializableExtra(WithdrawalConfirmationActivity.TYPE) as? CashBindResult)?.run {//三方账户信息
                        updateInfo(this)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The balance is reread from LoginUtils on every resume, so changes made elsewhere show
        // up.
        mUserDollarView.text =
            MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
    }

    override fun setListener() {
        if (mWay.bank == "DIAMOND") {
            mMoneyDiamondAdapter.setOnItemClickListener { adapter, view, position ->
                goCash(position)
            }
        } else {
            mMoneyAdapter.setOnItemClickListener { adapter, view, position ->
                goCash(position)
            }
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Repeats the refresh 400 ms after each focus change, whether focus is gained or lost, so
        // a balance changed while another window had focus is shown.
        mUserDollarView.postDelayed({
            mUserDollarView.text =
                MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
        }, 400)
    }

    private var mLockTips = ""

    /**
     * Called by the dialog. moneyNum is sent as the amount and later subtracted from the cached
     * balance, and the ticket id sent is mCurrentCashInfo's id.
     */
    override fun userNewCashWithdrawalsEvent(
        moneyNum: Int, pos: Int, type: String, ticketid: Int, integer: Int?
    ) {
        ViewLoading.show(this)
        WithdrawWayApi.withdrawNewCash(
            LoginUtils.userId,
            LoginUtils.token,
            mWay.bank.uppercase(Locale.ENGLISH),
            moneyNum, mAccount?.bankCode ?: "", mPixInfo?.type ?: "", mCurrentCashInfo?.id
        ) { success, json, e ->
            ViewLoading.dismiss(this)
            // Loading was dismissed just before, so it closes on every outcome. A transport
            // success still needs code 1 in the JSON body; any other code shows the server msg and
            // leaves all state as it was.
            if (success) {
                try {
                    val asJsonObject = JsonParser.parseString(json).asJsonObject
                    if (asJsonObject.get("code").asInt != 1) {
                        ToastUtils.showAccountToast(this, asJsonObject.get("msg").asString)
                        return@withdrawNewCash
                    }
                    // Clearing the tier means the next request carries no ticket id until goCash
                    // picks one again.
                    mCurrentCashInfo = null
                    ToastUtils.showAccountToast(this, resources.getString(R.string.Success))
                    // The cached balance drops by moneyNum alone; with a balance of 1000 and
                    // moneyNum 500 it becomes 500, and onResume shows that value until LoginUtils
                    // is updated elsewhere.
                    LoginUtils.centBalance = LoginUtils.centBalance - moneyNum
                    mUserDollarView.text =
                        MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
                    // Channels other than DIAMOND move to the history screen and close; DIAMOND
                    // stays so another tier can be picked.
                    if (mWay.bank != "DIAMOND") {
                        StartActivityUtils.internalStartActivity(
                            this, CashOutHistoryActivity::class.java,
                            arrayOf("other_withdraw_way" to mWay)
                        )
                        finish()
                    }
                } catch (e: Exception) {
                    // Malformed JSON or missing code or msg fields end here with only a stack
                    // trace and no message to the user.
                    e.printStackTrace()
                }
            } else {
                // A request-level failure shows the generic Fail text, and the error passed to the
                // callback is not shown.
                ToastUtils.showAccountToast(this, resources.getString(R.string.Fail))
            }
        }
    }
}
