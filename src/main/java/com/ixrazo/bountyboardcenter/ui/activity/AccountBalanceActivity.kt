/*
 * Shows the user's withdrawable balance and a two-column grid of withdrawal options, then sends a
 * tapped option to either a confirmation screen or a withdrawal dialog. initData asks the
 * presenter for withdrawal info, and the presenter calls back onCashOutPreResult, which stores the
 * tips and fee and rebuilds the rows. When the dialog is confirmed, userWithdrawalsEvent starts a
 * balance or ticket withdrawal through the presenter. On success, onCashWithdrawalResult animates
 * the balance down, broadcasts the change, refetches the options and opens the history screen.
 * initView must run before initData, because initData writes into views that the header inflation
 * creates.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.data.protocol.Ticket
import com.ixrazo.bountyboardcenter.injection.component.DaggerAccountBalanceComponent
import com.ixrazo.bountyboardcenter.injection.module.AccountBalanceModule
import com.ixrazo.bountyboardcenter.presenter.AccountBalancePresenter
import com.ixrazo.bountyboardcenter.presenter.view.AccountBalanceView
import com.ixrazo.bountyboardcenter.ui.adapter.WithdrawalsTipsAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.ixrazo.bountyboardcenter.utils.CCVideoGuideBuryingPoint
import com.ixrazo.bountyboardcenter.widgets.dialog.UserWithdrawalsDialogView
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import kotlinx.android.synthetic.main.bounty_activity_account_balance.*

/**
 * 用户提现界面
 * */
@Route(path = "/BountyBoardCenter/AccountBalance")
class AccountBalanceActivity : BaseMvpActivity<AccountBalancePresenter>(), AccountBalanceView,
    View.OnClickListener, UserWithdrawalsDialogView.WithdrawalsListener {

    // Each Ticket row stores BALANCE or TICKET as its type string, and click handling, the
    // withdrawal dialog and userWithdrawalsEvent all branch on it. bindRequestCode tags the
    // confirmation screen launch, and onActivityResult only reacts to results with that code.
    companion object {
        //专用于识别门户银行账户
        val BALANCE = "balance"
        //专用于识别门户红包
        val TICKET = "ticket"
        //绑定paypal账号的请求码
        val bindRequestCode = 10011
    }

    /**
     * 这是提现手续费
     * */
    private var mCentsForFee: Int = 0
    /**
     * 提现页面的每步标签
     * */
    private val mTagsAdapter: WithdrawalsTipsAdapter by lazy {
        WithdrawalsTipsAdapter()
    }

    // Span count 2 lays out the withdrawal options two per row.
    private val mTagsLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }

    // Filled from bean.withdrawal.tips and passed as an extra to the confirmation screen.
    private lateinit var mTipsList: MutableList<String>
    /**
     * 提现总流水，包括门户银行账户流水和门户Ticket
     * */
    private lateinit var mBalanceList: MutableList<Ticket>
    /**
     * 新手引导红包的金额（分），点击该红包时上报埋点
     * */
    private val BURYSOMECENTS = 25

    override fun setContent(): Any = R.layout.bounty_activity_account_balance

    // Both views belong to the adapter header rather than the activity layout, so they are usable
    // only after addRvHeaderView has assigned them.
    private lateinit var mUserCashNumberText: ScrollingDigitalAnimation
    private lateinit var mCashOutTagTitle: AppCompatTextView
    /**
     * 记录是否提现成功的标记
     * */
    private var isWithDrawalSuccess = false
    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mCashOutToolBar)
        //提现标签recyclerview
        mCashOutTagRecyclerView.layoutManager = mTagsLayoutManager
        mCashOutTagRecyclerView.adapter = mTagsAdapter
        addRvHeaderView()
    }

    private fun addRvHeaderView() {
        // Clearing existing headers first keeps a repeated call from stacking a second header.
        mTagsAdapter.removeAllHeaderView()
        val headerView = View.inflate(this, R.layout.bounty_activity_account_balance_head, null)
        mUserCashNumberText = headerView.findViewById(R.id.mUserCashNumberText)
        mCashOutTagTitle = headerView.findViewById(R.id.mCashOutTagTitle)
        mTagsAdapter.addHeaderView(headerView)
        // The header height is still zero before layout, so reading it in a posted Runnable stores
        // the measured height in top, which showGuide later uses as the guide image's top margin.
        headerView.findViewById<LinearLayout>(R.id.mHeaderLayout).post(object : Runnable {
            override fun run() {
                top = headerView.findViewById<LinearLayout>(R.id.mHeaderLayout).height
            }
        })
    }

    /**
     * 头部布局的高度，用作新手引导图片的上边距
     * */
    private var top: Int = 0

    // Only taps on mWithdrawalsLayout are handled. Balance rows pass the current mCentsForFee,
    // while ticket rows pass a fee of 0, and a 25-cent ticket reports the guide click before
    // continuing.
    override fun setListener() {
        mCashOutHeadBill.setOnClickListener(this)
        mCashOutHeadBack.setOnClickListener(this)
        mTagsAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The adapter data is mBalanceList, which holds only Ticket objects, so this cast
                // matches what setCashOutTagData puts there.
                val bean = adapter.data[position] as Ticket
                when (view.id) {
                    R.id.mWithdrawalsLayout -> {
                        when (bean.type) {
                            BALANCE -> {
                                withdrawalClickEvent(bean, mCentsForFee, position)
                            }
                            TICKET -> {
                                if (bean.centsValue == BURYSOMECENTS) {
                                    CCVideoGuideBuryingPoint.clickNewUserGuideTicket()
                                }
                                withdrawalClickEvent(bean, 0, position)
                            }
                        }
                    }
                }
            }
        })
    }

    // The presenter is injected and given this view here, before initData calls into it.
    override fun injectComponent() {
        DaggerAccountBalanceComponent
                .builder()
                .activityComponent(activityComponent)
                .accountBalanceModule(AccountBalanceModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        //初始化新手引导
        CCVideoGuideBuryingPoint.init(LoginUtils.showCashOutGuide)
        // The request is sent before the lists are created. This works because the result callback
        // is delivered later, after both lists exist.
        getUserWithdrawInfo()
        mBalanceList = mutableListOf()
        mTipsList = mutableListOf()
        // The starting balance comes from the locally stored cents and is formatted as dollars.
        // modifyLocalData later parses this text back to a float.
        mUserCashNumberText.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())
    }

    private fun getUserWithdrawInfo() {
        mPresenter.userWithdrawInfo(LoginUtils.showCashOutGuide)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as a plain back press on the confirmation screen, shows no
        // dialog.
        if (requestCode == bindRequestCode && data != null) {
            processReturnPopUps(data)
        }
    }

    /**
     * 处理提现确认页面返回的信息
     * */
    private fun processReturnPopUps(data: Intent) {
        val position = data.getIntExtra(WithdrawalConfirmationActivity.POSITION, 0)
        val type = data.getStringExtra(WithdrawalConfirmationActivity.TYPE)!!
        val ticketId = data.getIntExtra(WithdrawalConfirmationActivity.TICKETID, 0)
        // This local value shadows the field, so the dialog uses the fee returned by the
        // confirmation screen rather than the current mCentsForFee.
        val mCentsForFee = data.getIntExtra(WithdrawalConfirmationActivity.MCENTSFORFEE, 0)
        val cashWithdrawalAmount = data.getIntExtra(WithdrawalConfirmationActivity.CASH_WITHDRAWAL_AMOUNT, 0)

        // This is the same dialog as the bound-account path in withdrawalClickEvent. Passing this
        // as the listener routes confirmation to userWithdrawalsEvent.
        BountyDialogShowUtils.showUserWithdrawalsDialog(this@AccountBalanceActivity, position, cashWithdrawalAmount, mCentsForFee, type, ticketId, 0f, "", this)
    }

    /**
     * 获取提现信息之后生成提现标签
     * */
    @SuppressLint("SetTextI18n")
    override fun onCashOutPreResult(bean: AccountBalanceBean) {
        // The fee must be stored first, because setCashOutTagData writes mCentsForFee into the
        // title.
        setTipsDataAndFee(bean)
        setCashOutTagData(bean)
    }

    @SuppressLint("SetTextI18n")
    private fun setCashOutTagData(bean: AccountBalanceBean) {
        mCashOutTagTitle.text =
                "Withdraw via PayPal ( $${MoneyFormatUtils.getTwoDecimalDollarsByCents(mCentsForFee)} Fee )"

        // Clearing first means the refetch after a withdrawal replaces the rows instead of
        // appending to them.
        mBalanceList.clear()

        val mTicketList = bean.noFeeWithdrawal.tickets
        /**
         * 把Ticket作为特殊项加入列表首位
         * */
        if (mTicketList != null) {
            // Only the first ticket becomes a row. For example, three tickets in the response
            // still produce one TICKET row, placed at index 0.
            if (mTicketList.isNotEmpty()) {
                val ticket = bean.noFeeWithdrawal.tickets[0]
                mBalanceList.add(Ticket(ticket.centsValue, ticket.id, ticket.info,
                        ticket.status, TICKET))
            }
        }

        // Each amount becomes a BALANCE row with id 0, empty info and WITHDRAWN status. Amounts of
        // 100 and 500 plus one ticket give three rows, with the ticket first.
        for (i in bean.withdrawal.amounts.map { it.cents }) {
            mBalanceList.add(Ticket(i, 0, "", WithdrawalsTipsAdapter.WITHDRAWN, BALANCE))
        }

        mTagsAdapter.setNewData(mBalanceList)
    }

    private fun setTipsDataAndFee(bean: AccountBalanceBean) {
        mTipsList.clear()
        mTipsList.addAll(bean.withdrawal.tips)
        mCentsForFee = bean.withdrawal.centsForFee
    }

    /**
     * 提现事件响应者，用户点击提现按钮后进行的判断处理
     * */
    private fun withdrawalClickEvent(bean: Ticket, cashOutFee: Int,
                                     position: Int) {

        // The cases are checked in order. A locked ticket only shows the guide and skips the
        // balance check. Otherwise a row worth more than the stored balance (for example 500 cents
        // against 300) shows a toast. Any remaining row continues according to the PayPal email.
        when {
            bean.type == TICKET && bean.status == WithdrawalsTipsAdapter.LOCKED_STATE -> {
                /**
                 * 显示新手引导
                 * */
                showGuide()
            }
            LoginUtils.getCentBalance() < bean.centsValue ->
                ToastUtils.showAccountToast(this, "Insufficient Balance")
            else -> {//排除余额不足或未达到提现要求，如果有未绑定PayPal账号，跳转到确认提现页面
                if (LoginUtils.payPalEmail.isEmpty()) {//未绑定PayPal账号，跳转提现确认页面
                    // The confirmation screen receives the row's position, fee, amount, type,
                    // ticket id and tips. It hands these back through onActivityResult to
                    // processReturnPopUps, which opens the dialog.
                    AnkoInternals.internalStartActivityForResult(this, WithdrawalConfirmationActivity::class.java,
                            bindRequestCode, arrayOf(WithdrawalConfirmationActivity.POSITION to position,
                            WithdrawalConfirmationActivity.MCENTSFORFEE to cashOutFee,
                            WithdrawalConfirmationActivity.CASH_WITHDRAWAL_AMOUNT to bean.centsValue,
                            WithdrawalConfirmationActivity.TYPE to bean.type,
                            WithdrawalConfirmationActivity.TICKETID to bean.id,
                            WithdrawalConfirmationActivity.WITHDRAWAL_TIPS to mTipsList))
                } else {//已经绑定PayPal账号，直接弹窗显示
                    BountyDialogShowUtils.showUserWithdrawalsDialog(this@AccountBalanceActivity, position, bean.centsValue, cashOutFee, bean.type, bean.id, 0f, "", this)
                }
            }
        }
    }

    // Back closes the screen, and the bill button opens the cash-out history.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCashOutHeadBack -> finish()
            R.id.mCashOutHeadBill ->
                AnkoInternals.internalStartActivity(this, CashOutHistoryActivity::class.java, emptyArray())
        }
    }

    override fun userWithdrawalsEvent(moneyNum: Int, pos: Int, type: String, ticketid: Int) {
        // A BALANCE withdrawal ignores ticketid. A type that is neither BALANCE nor TICKET starts
        // no request.
        if (type == BALANCE) {
            mPresenter.userWithdrawByBalance(type, moneyNum, pos)
        } else if (type == TICKET) {
            mPresenter.userWithdrawByTicket(type, moneyNum, ticketid, pos)
        }
    }

    /**
     * 提现成功后刷新余额
     * */
    override fun onCashWithdrawalResult(type: String, cents: Int, pos: Int) {
        // onDestroy reads this flag to decide whether to report the return-home event.
        isWithDrawalSuccess = true
        //提现成功后标记onDestroy的埋点事件的走向
        CCVideoGuideBuryingPoint.withdrawSuccessFromNewUserGuide()
        // The displayed number is updated locally first so it animates at once, while
        // getUserWithdrawInfo refreshes the rows from the server.
        modifyLocalData(cents)
        getUserWithdrawInfo()
        //提现成功后马上跳转到提现记录
        ARouter.getInstance().build("/BountyBoardCenter/CashOutHistory").navigation()
    }

    /**
     * 本地修改提现后的余额
     * */
    private fun modifyLocalData(moneyNum: Int) {
        // The withdrawn cents are formatted and parsed to a float, then subtracted from the
        // currently shown text. For example, "10.00" shown and 250 cents withdrawn gives 10.0 −
        // 2.5, so the text animates to "7.5" over 1500 ms.
        val showMoneyNum = MoneyFormatUtils.getTwoDecimalDollarsByCents(moneyNum).toFloat()
        mUserCashNumberText.setDuration(1500)
        val nextMonetValue =
                (mUserCashNumberText.text.toString().toFloat() - showMoneyNum).toString()
        mUserCashNumberText.setNumberString(mUserCashNumberText.text.toString(), nextMonetValue)
        // The event carries the withdrawn cents negated, which is -250 in the example above.
        Bus.send(RefreshMoneyTextEvent(false, 0, true, -moneyNum))
    }

    /**
     * 显示提现页面的新手引导
     * */
    private fun showGuide() {
        // Tapping a locked ticket while the guide is visible hides it. Otherwise the image is
        // placed below the header using top and shown, and a delayed task hides it after 3000 ms.
        if (mClickUnLockImage.visibility == View.VISIBLE) {
            disMissGuide()
        } else {
            val mParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            mParams.topMargin = top
            mClickUnLockImage.layoutParams = mParams
            //显示提现时的新手引导
            mClickUnLockImage.setVisible(true)
            Handler().postDelayed({
                disMissGuide()
            }, 3000)
        }
    }

    private fun disMissGuide() {
        //取消提现时的新手引导
        mClickUnLockImage.setVisible(false)
    }

    // The back-from-guide event is reported on every destroy, while the return-home event is
    // reported only if a withdrawal succeeded during this activity's lifetime.
    override fun onDestroy() {
        super.onDestroy()

        CCVideoGuideBuryingPoint.backFromNewUserGuideCashOut()

        if (isWithDrawalSuccess) {
            CCVideoGuideBuryingPoint.returnHomePageFromNewUserGuide()
        }
    }
}
