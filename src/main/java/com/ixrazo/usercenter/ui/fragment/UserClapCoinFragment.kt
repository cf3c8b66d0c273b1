/*
 * Shows the logged-in user's coin history as a bar chart plus a pinned-section list. initData
 * creates the working lists and starts a load, which shows the loading state and asks the
 * presenter for coin logs using the stored user id and token. The presenter answers through
 * onUserCoinLogsErrorResult or onUserCoinLogsResult, so injectComponent must set the presenter's
 * view first. Retry buttons inside the error and empty state views call loadDate again.
 */
package com.ixrazo.usercenter.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.usercenter.widgets.HistogramView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.CoinSummaryAssemble
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes
import com.ixrazo.usercenter.injection.component.DaggerUserClapCoinComponent
import com.ixrazo.usercenter.injection.module.UserClapCoinModule
import com.ixrazo.usercenter.presenter.UserClapCoinPresenter
import com.ixrazo.usercenter.presenter.view.UserClapCoinView
import com.ixrazo.usercenter.ui.adapter.UserCoinLogsAdapter
import kotlinx.android.synthetic.main.user_fragment_clap_coin.*

class UserClapCoinFragment : BaseMvpFragment<UserClapCoinPresenter>(), UserClapCoinView, View.OnClickListener {

    // Chart labels and values, kept index-aligned; cleared and refilled on every result, so they
    // must exist before the first callback.
    private lateinit var xList: ArrayList<String>
    private lateinit var yList: ArrayList<Float>
    // Flat adapter rows: type 1 is a day section, type 2 is one log entry.
    private lateinit var mList: ArrayList<CoinSummaryAssemble>
    // Lazy because requireActivity only works once the fragment is attached.
    private val mLayoutManager by lazy { LinearLayoutManager(requireActivity()) }
    private val mAdapter by lazy { UserCoinLogsAdapter(UserCenterConstant.COINTYPE) }

    override fun getLayoutId() = R.layout.user_fragment_clap_coin

    // Shared by the first load and all three retry buttons.
    private fun loadDate() {
        mUserClapCoinStateView?.startLoading()
        mPresenter.getUserCoinLogs(uid = LoginUtils.getUserId(), token = LoginUtils.getToken())
    }

    override fun initData() {
        xList = arrayListOf()
        yList = arrayListOf()
        mList = arrayListOf()
        loadDate()
    }

    override fun initView() {
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mUserClapCoinRecyclerView?.layoutManager = mLayoutManager
        mUserClapCoinRecyclerView?.adapter = mAdapter
        // Builder(1) pins rows of view type 1, the day section rows built in onUserCoinLogsResult.
        mUserClapCoinRecyclerView?.addItemDecoration(PinnedHeaderItemDecoration.Builder(1).create())
    }

    override fun injectComponent() {
        DaggerUserClapCoinComponent.builder()
                .activityComponent(activityComponent)
                .userClapCoinModule(UserClapCoinModule())
                .build()
                .inject(this)
        // Without this the presenter has no view to deliver results or errors to.
        mPresenter.mView = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> loadDate()
            R.id.mCommonUnknownErrorDetectedWitheBtn -> loadDate()
            R.id.mCommonEmptyStateWitheBtn -> loadDate()
        }
    }

    // Network and other failures map to different states, and each state has its own retry button
    // wired in setListener.
    override fun onUserCoinLogsErrorResult(isNetWorkErr: Boolean) {
        mUserClapCoinStateView?.viewState = when (isNetWorkErr) {
            true -> CcMultiStateView.ViewState.NETWORK_ERROR
            false -> CcMultiStateView.ViewState.ERROR
        }
    }

    override fun onUserCoinLogsResult(bean: CoinSummaryRes) {
        // A null or empty list shows the empty state and leaves the chart and the old rows
        // untouched.
        if (bean.days.isNullOrEmpty()) {
            mUserClapCoinStateView?.viewState = CcMultiStateView.ViewState.EMPTY
        } else {
            if (mUserClapCoinStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserClapCoinStateView.viewState = CcMultiStateView.ViewState.CONTENT
            }
            val timeList = arrayListOf<String>()
            xList.clear()
            yList.clear()
            mList.clear()
            // Fewer than seven days are padded to seven. For example, three days give n = 4, so
            // four zero-valued entries are appended.
            if (bean.days.size < 7) {
                bean.days.mapTo(timeList) {
                    xList.add(TimeFormatUtils.getTimeToHistogram(it.date))
                    yList.add(it.total.toFloat())
                    it.date
                }
                // Pad the histogram to seven days with empty entries for earlier days
                val n = 7 - bean.days.size
                for (i in 1..n) {
                    // Each pass reads the date added just before it, so the filler dates run on
                    // one day at a time from the last real date.
                    val s = TimeFormatUtils.getSpecifiedDayBefore(timeList[timeList.lastIndex])
                    timeList.add(s)
                    xList.add(TimeFormatUtils.getTimeToHistogram(s))
                    yList.add(0f)
                }
            } else {
                // Seven or more days are all charted, with no padding or trimming.
                bean.days.forEach {
                    xList.add(TimeFormatUtils.getTimeToHistogram(it.date))
                    yList.add(it.total.toFloat())
                }
            }

            // A fresh header is inflated on each result. Removing the old headers first keeps
            // exactly one chart above the list.
            val clapReadChartHeadView = View.inflate(requireActivity(), R.layout.user_clap_coin_linechar_head, null)
            val mUserClapCoinLineChart = clapReadChartHeadView.findViewById<HistogramView>(R.id.mUserClapCoinLineChart)
            // The reversed copies make the chart draw the days in the opposite order from
            // bean.days.
            mUserClapCoinLineChart.setListData(xList.reversed(), yList.reversed(), mUserClapCoinLineChart.COINS_TYPE)
            mAdapter.removeAllHeaderView()
            mAdapter.addHeaderView(clapReadChartHeadView)

            bean.days.forEach {
                // Days without logs get no section row, although their totals still appear in the
                // chart.
                if (it.logs.isNotEmpty()) {
                    mList.add(CoinSummaryAssemble(1, it.date, it.total))
                    it.logs.forEachIndexed { index, coinLog ->
                        if (index == it.logs.lastIndex) {
                            mList.add(CoinSummaryAssemble(2, coinLog.coins, coinLog.cents, coinLog.intro, coinLog.logtime, coinLog.subject, true))
                        } else {
                            mList.add(CoinSummaryAssemble(2, coinLog.coins, coinLog.cents, coinLog.intro, coinLog.logtime, coinLog.subject, false))
                        }
                    }
                }
            }
            // The adapter gets the same mList instance that the next result clears and refills.
            mAdapter.setNewData(mList)
            mUserClapCoinRecyclerView?.smoothScrollToPosition(0)
        }
    }

    // The retry buttons live inside the state views, so listeners are attached through getView for
    // each state.
    override fun setListener() {
        mUserClapCoinStateView?.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mUserClapCoinStateView?.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
        mUserClapCoinStateView?.getView(CcMultiStateView.ViewState.EMPTY)?.findViewById<View>(R.id.mCommonEmptyStateWitheBtn)?.setOnClickListener(this)
    }
}
