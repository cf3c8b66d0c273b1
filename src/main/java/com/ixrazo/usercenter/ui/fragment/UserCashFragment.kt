/*
 * Shows the user's cash earnings. It requests coin logs through the presenter, then turns the
 * per-day response into a seven-bar histogram header and a flat list of day header rows and log
 * rows. A multi-state view wraps the list and switches between loading, content, empty and error
 * layouts. The retry buttons in the error and empty layouts all reload the data. initData creates
 * the three working lists before the first request, and every result clears and refills them.
 */
package com.ixrazo.usercenter.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.CashToCoinsUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.usercenter.widgets.HistogramView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.CoinSummaryAssemble
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes
import com.ixrazo.usercenter.injection.component.DaggerUserCashComponent
import com.ixrazo.usercenter.injection.module.UserCashModule
import com.ixrazo.usercenter.presenter.UserCashPresenter
import com.ixrazo.usercenter.presenter.view.UserCashView
import com.ixrazo.usercenter.ui.adapter.UserCoinLogsAdapter

class UserCashFragment : BaseMvpFragment<UserCashPresenter>(), UserCashView, View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.user_fragment_cash

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireActivity())
    }

    /**
     * Created once on first use and kept, so each result replaces the header and the data on the
     * same adapter instead of building a new one.
     */
    private val mAdapter: UserCoinLogsAdapter by lazy {
        UserCoinLogsAdapter(
            UserCenterConstant.CASHYYPE
        )
    }

    /**
     * The lists must be assigned before loadDate, because the result callback clears them and
     * touching an unassigned lateinit field throws.
     */
    override fun initData() {
        xList = ArrayList()
        yList = ArrayList()
        mList = ArrayList()
        loadDate()
    }

    /**
     * yList holds bar values converted from cents, xList the matching bar labels, and mList the
     * flattened rows handed to the adapter.
     */
    private lateinit var yList: ArrayList<Float>
    private lateinit var xList: ArrayList<String>
    private lateinit var mList: ArrayList<CoinSummaryAssemble>

    /**
     * Switches to the loading layout first; the presenter answers through onUserCoinLogsResult or
     * onUserCoinLogsErrorResult with the current user id and token.
     */
    private fun loadDate() {
        requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView).startLoading()
        mPresenter.getUserCoinLogs(uid = LoginUtils.getUserId(), token = LoginUtils.getToken())
    }

    override fun initView() {
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val mUserCashRecyclerView = requireView().findViewById<RecyclerView>(R.id.mUserCashRecyclerView)
        mUserCashRecyclerView.layoutManager = mLayoutManager
        mUserCashRecyclerView.adapter = mAdapter
        // Day headers (item type 1) stay pinned while scrolling
        mUserCashRecyclerView.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(
                1
            ).create()
        )
    }

    override fun injectComponent() {
        DaggerUserCashComponent.builder().activityComponent(activityComponent)
            .userCashModule(UserCashModule()).build().inject(this)
        // mPresenter only exists after inject, so the view reference is set afterwards to let the
        // presenter deliver its callbacks here.
        mPresenter.mView = this
    }

    /**
     * Every retry button, whatever the failure, runs the same full reload.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                loadDate()
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                loadDate()
            }
            R.id.mCommonEmptyStateWitheBtn -> {
                loadDate()
            }
        }
    }

    /**
     * A network failure and any other failure show different error layouts, each with its own
     * retry button.
     */
    override fun onUserCoinLogsErrorResult(isNetWorkErr: Boolean) {
        requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
            .viewState = if (isNetWorkErr) {
            CcMultiStateView.ViewState.NETWORK_ERROR
        } else {
            CcMultiStateView.ViewState.ERROR
        }
    }

    override fun onUserCoinLogsResult(bean: CoinSummaryRes) {
        // With no days the empty layout is shown and the previous header and rows are left as they
        // were.
        if (bean.days.isEmpty()) {
            requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
                .viewState = CcMultiStateView.ViewState.EMPTY
            return
        }

        // The state is set only when it differs, so a repeat load that is already showing content
        // does not switch layouts again.
        if (requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView).viewState != CcMultiStateView.ViewState.CONTENT) {
            requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
                .viewState = CcMultiStateView.ViewState.CONTENT
        }
        val tempOMList = ArrayList<String>()
        xList.clear()
        yList.clear()
        mList.clear()
        // Example: with 3 days, the 3 real dates and totals are added, then 4 padding entries
        // whose dates come from getSpecifiedDayBefore applied to the last date in tempOMList, so
        // each padding date chains off the one before it.
        if (bean.days.size < 7) {
            for (item in bean.days) {
                tempOMList.add(item.date)
                xList.add(TimeFormatUtils.getTimeToHistogram(item.date))
                yList.add(CashToCoinsUtils.byCentGetCash(item.total.toInt()))
            }
            // Pad the histogram to seven days with zero-valued earlier days
            val count = 7 - bean.days.size
            for (i in 0 until count) {
                val str = TimeFormatUtils.getSpecifiedDayBefore(tempOMList[tempOMList.lastIndex])
                tempOMList.add(str)
                xList.add(TimeFormatUtils.getTimeToHistogram(str))
                yList.add(CashToCoinsUtils.byCentGetCash(0))
            }
        } else {
            // With seven or more days only the first seven feed the chart; any further days still
            // appear in the list below.
            for (i in 0 until 7) {
                xList.add(TimeFormatUtils.getTimeToHistogram(bean.days[i].date))
                yList.add(CashToCoinsUtils.byCentGetCash(bean.days[i].total.toInt()))
            }
        }
        val view = View.inflate(
            requireActivity(),
            R.layout.user_clap_coin_linechar_head, null
        )
        view.findViewById<HistogramView>(R.id.mUserClapCoinLineChart).apply {
            // Both lists are reversed, so the order of the response is flipped and any padding
            // entries, which were added last, are drawn first.
            setListData(xList.reversed(), yList.reversed(), CASH_TYPE)
        }
        // Removes the chart from an earlier load so that repeated loads do not stack headers.
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(view)
        // A day with no logs gets no header row. Each day with logs adds one type 1 row with its
        // date and total, then one type 2 row per log, flagged true only on its last log; for
        // example, 3 logs give 4 rows, and only the fourth is flagged.
        for (item in bean.days) {
            if (item.logs.isNotEmpty()) {
                mList.add(CoinSummaryAssemble(1, item.date, item.total))
                for ((inx, c) in item.logs.withIndex()) {
                    if (inx == item.logs.lastIndex) {
                        mList.add(
                            CoinSummaryAssemble(
                                2,
                                c.coins,
                                c.cents,
                                c.intro,
                                c.logtime,
                                c.subject,
                                true
                            )
                        )
                    } else {
                        mList.add(
                            CoinSummaryAssemble(
                                2,
                                c.coins,
                                c.cents,
                                c.intro,
                                c.logtime,
                                c.subject,
                                false
                            )
                        )
                    }
                }
            }
        }
        mAdapter.setNewData(mList)
        // After the data is replaced, the list scrolls back to the top so the new chart header is
        // shown.
        requireView().findViewById<RecyclerView>(R.id.mUserCashRecyclerView).smoothScrollToPosition(0)
    }

    /**
     * getView or findViewById may return null here; in that case the listener for that state is
     * simply not set.
     */
    override fun setListener() {
        requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
            .getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.run {
                findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(
                    this@UserCashFragment
                )
            }
        requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
            .getView(CcMultiStateView.ViewState.ERROR)?.run {
                findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(
                    this@UserCashFragment
                )
            }
        requireView().findViewById<CcMultiStateView>(R.id.mUserCashStateView)
            .getView(CcMultiStateView.ViewState.EMPTY)?.run {
                findViewById<View>(R.id.mCommonEmptyStateWitheBtn)?.setOnClickListener(
                    this@UserCashFragment
                )
            }
    }
}
