/*
 * Screen that lists the user's past cash-outs. On start it shows a loading state and asks the
 * presenter for the history. The presenter answers through onCashOutHistoryResult or
 * onCashOutHistoryErrorResult, which switch the multi-state view between content, empty and error.
 * The retry buttons on the two error views reload the list. Tapping an entry's click layout opens
 * CashWithdrawalProgressActivity with that Detail.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.CashOutHistoryBean
import com.ixrazo.bountyboardcenter.data.protocol.Detail
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.injection.component.DaggerCashOutHistoryComponent
import com.ixrazo.bountyboardcenter.injection.module.CashOutHistoryModule
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter
import com.ixrazo.bountyboardcenter.presenter.view.CashOutHistoryView
import com.ixrazo.bountyboardcenter.ui.adapter.CashOutHistoryAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.ut.DPUtils
import kotlinx.android.synthetic.main.bounty_activity_cash_out_history.*

//提现记录
@PageName("cash_history")
class CashOutHistoryActivity : BaseMvpActivity<CashOutHistoryPresenter>(), CashOutHistoryView,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    // Optional payout method read from the "other_withdraw_way" extra in initView. It stays null
    // when the extra is missing or is not a PayerMax.
    private var mWay: PayerMax? = null

    // Built on first access and keeps whatever mWay held then. Any access before initView assigns
    // mWay gives the adapter null for good.
    private val mAdapter: CashOutHistoryAdapter by lazy {
        CashOutHistoryAdapter(mWay)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun hasToolbar(): Boolean = true

    override fun setContent(): Any = R.layout.bounty_activity_cash_out_history

    override fun setListener() {
        // The retry buttons sit inside the state view's error layouts. The safe calls skip wiring
        // when a layout or button is absent.
        mCashOutHistoryStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            ?.setOnClickListener(this)
        mCashOutHistoryStateView.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            ?.setOnClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    private var moneyFlag = "$"

    @SuppressLint("SetTextI18n")
    private fun addHeadView(total: Int) {
        val view = View.inflate(this, R.layout.bounty_cash_out_history_head, null)
        view.findViewById<TextView>(R.id.mCashOutHistoryTotal).text =
            "\$ " + MoneyFormatUtils.getTwoDecimalDollarsByCents(total)
        mAdapter.addHeaderView(view)
    }

    // Shared by first load and both retry buttons. The state view shows loading until the
    // presenter calls back.
    private fun loadDate() {
        mCashOutHistoryStateView.startLoading()
        mPresenter.getCashOutHistory(LoginUtils.getUserId(), LoginUtils.getToken())
    }

    // Returns a solid shape in the given color with corners rounded to 18dp, converted to pixels.
    fun getBgDrawableByBankNo(color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = DPUtils.dp2px(18f).toFloat()
    }

    override fun initData() {
        loadDate()
    }

    override fun initView() {
        setToolbar(getString(R.string.Withdrawal_History), true)
        // Only read when present, so a missing extra leaves mWay null instead of clearing it.
        if (intent.hasExtra("other_withdraw_way")) {
            mWay = intent.getSerializableExtra("other_withdraw_way") as? PayerMax
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mCashOutHistoryRecyclerView.layoutManager = layoutManager
        mCashOutHistoryRecyclerView.adapter = mAdapter
    }

    override fun injectComponent() {
        DaggerCashOutHistoryComponent.builder().activityComponent(activityComponent)
            .cashOutHistoryModule(CashOutHistoryModule()).build().inject(this)
        mPresenter.mView = this
    }

    // An empty details list shows the empty state and adds no header. Otherwise the view switches
    // to content only if it is not already there. The list is replaced and a header with
    // totalCents is added.
    override fun onCashOutHistoryResult(result: CashOutHistoryBean) {
        if (result.details.isEmpty()) {
            mCashOutHistoryStateView.viewState = CcMultiStateView.ViewState.EMPTY
        } else {
            if (mCashOutHistoryStateView.viewState != CcMultiStateView.ViewState.CONTENT)
                mCashOutHistoryStateView.viewState = CcMultiStateView.ViewState.CONTENT
            mAdapter.setNewData(result.details)
            addHeadView(result.totalCents)
        }
    }

    // true selects the network-error layout and false the generic error layout. Each has its own
    // retry button.
    override fun onCashOutHistoryErrorResult(isNetWorkErr: Boolean) {
        mCashOutHistoryStateView.viewState =
            if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn ->
                //加载失败
                loadDate()

            R.id.mCommonNetWorkErrorDetectedWitheBtn ->
                //加载失败
                loadDate()
        }
    }

    // position indexes the adapter's data list, so it is cast to Detail. The activity gets both
    // the whole item and item.type under "other_withdraw_way".
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as Detail
        when (view.id) {
            R.id.mCashOutHistoryClickLayout -> StartActivityUtils.internalStartActivity(
                this,
                CashWithdrawalProgressActivity::class.java,
                arrayOf(
                    "Detail" to item,
                    "other_withdraw_way" to item.type
                )
            )
        }
    }
}
