/*
 * Shows an income-history screen: a seven-point line chart as a list header, a list of income
 * records and four summary totals. initView wires the RecyclerView and refresh layout, and
 * initData creates the chart lists before getDataFromNet asks the presenter for records and a
 * summary. The presenter's callbacks switch the multi-state view between loading, empty, error and
 * content, rebuild the chart header and hand the records to the adapter. Pull-to-refresh and the
 * two error-retry buttons repeat the same request.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeRecordsBean
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeSummaryBean
import com.ixrazo.bountyboardcenter.injection.component.DaggerContentRevenueDetailsComponent
import com.ixrazo.bountyboardcenter.injection.module.ContentRevenueDetailsModule
import com.ixrazo.bountyboardcenter.presenter.ContentRevenueDetailsPresenter
import com.ixrazo.bountyboardcenter.presenter.view.ContentRevenueDetailsView
import com.ixrazo.bountyboardcenter.ui.adapter.ContentRevenueDetailsAdapter
import com.ixrazo.bountyboardcenter.R
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.bounty_content_revenue_details_activity_layout.*
import kotlinx.android.synthetic.main.bounty_content_revenue_details_clap_coin_head.view.*

@PageName("upload_coin_history")
class ContentRevenueDetailsActivity : BaseMvpActivity<ContentRevenueDetailsPresenter>(),
    ContentRevenueDetailsView, View.OnClickListener, EasyRefreshLayout.EasyEvent {

    private val mContentRevenueDetailsAdapter by lazy { ContentRevenueDetailsAdapter() }

    private val mContentRevenueDetailsLayoutManager by lazy { LinearLayoutManager(this) }

    override fun setContent(): Any = R.layout.bounty_content_revenue_details_activity_layout

    override fun initView() {
        StatusBarUtil.setOnlyPadding(
            this,
            mContentRevenueDetailsHeadTitleLayout
        )
        mContentRevenueDetailsRecyclerView.layoutManager = mContentRevenueDetailsLayoutManager
        mContentRevenueDetailsRecyclerView.adapter = mContentRevenueDetailsAdapter
        mContentRevenueDetailsRefresh.refreshHeadView = RefreshHeaderView(this)
        // Load-more is switched off, which is why onLoadMore does nothing.
        mContentRevenueDetailsRefresh.loadMoreModel = LoadModel.NONE
    }

    // Created in initData before any request is sent, because combinedHeaderData clears and
    // refills them on every records result.
    private lateinit var xList: ArrayList<String>
    private lateinit var yList: ArrayList<Float>

    // Each result clears the old header first, so repeated refreshes never stack several charts.
    private fun addHeaderView(bean: ValueIncomeRecordsBean) {
        combinedHeaderData(bean)
        mContentRevenueDetailsAdapter.removeAllHeaderView()
        val headView =
            View.inflate(this, R.layout.bounty_content_revenue_details_clap_coin_head, null)
        // The lists are built newest to oldest, and padding days are added at the end as earlier
        // dates. Reversing them puts the oldest day at the left of the chart.
        headView.mContentRevenueDetailsLineChart.setListData(
            xList.reversed(),
            yList.reversed(),
            headView.mContentRevenueDetailsLineChart.COINS_TYPE
        )
        mContentRevenueDetailsAdapter.addHeaderView(headView)
    }

    // Builds exactly seven chart points. With 3 records, those 3 dates and incomes are added, then
    // 4 more days are added, each one day before the last date, with income 0. With 10 records,
    // only the first seven are used.
    private fun combinedHeaderData(bean: ValueIncomeRecordsBean) {
        val dateList = arrayListOf<String>()
        xList.clear()
        yList.clear()
        if (bean.content.size < 7) {
            bean.content.forEach {
                dateList.add(TimeFormatUtils.DateToStringYMD(it.settleTime))
                xList.add(
                    TimeFormatUtils.getTimeToHistogram(
                        TimeFormatUtils.DateToStringYMD(it.settleTime)
                    )
                )
                yList.add(it.settleIncome.toFloat())
            }
            // Fill up to seven days with earlier dates that have no income
            for (i in 0 until (7 - bean.content.size)) {
                // dateList is never empty here, because onValueIncomeRecordsResult returns early
                // when content is empty.
                val dayBefore = TimeFormatUtils.getSpecifiedDayBefore(dateList[dateList.lastIndex])
                dateList.add(dayBefore)
                xList.add(
                    TimeFormatUtils.getTimeToHistogram(
                        dayBefore
                    )
                )
                yList.add(0f)
            }
        } else {
            for (i in 0 until 7) {
                xList.add(TimeFormatUtils.getTimeToHistogram(TimeFormatUtils.DateToStringYMD(bean.content[i].settleTime)))
                yList.add(bean.content[i].settleIncome.toFloat())
            }
        }
    }

    override fun initData() {
        xList = arrayListOf()
        yList = arrayListOf()
        // Runs after the lists exist, so a fast records callback cannot reach uninitialized
        // lateinit fields.
        getDataFromNet()
    }

    override fun injectComponent() {
        DaggerContentRevenueDetailsComponent.builder().activityComponent(activityComponent)
            .contentRevenueDetailsModule(ContentRevenueDetailsModule()).build()
            .inject(this@ContentRevenueDetailsActivity)
        // Without this the presenter has no view to deliver its results to.
        mPresenter.mView = this
    }

    override fun setListener() {
        mIncomeDetailsHeadBack.setOnClickListener(this)
        mContentRevenueDetailsRefresh.addEasyEvent(this)
        // The buttons live inside the empty, error and network-error layouts. The safe calls skip
        // a state whose layout or button is absent.
        mContentRevenueDetailsStateView.getView(CcMultiStateView.ViewState.EMPTY)
            ?.findViewById<View>(R.id.mContentRevenueDetailsUploadVideos)
            ?.setOnClickListener(this)
        mContentRevenueDetailsStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            ?.setOnClickListener(this)
        mContentRevenueDetailsStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            ?.setOnClickListener(this)
    }

    private fun getDataFromNet() {
        // The loading view replaces an error or empty view. A pull-to-refresh over shown content
        // keeps the content visible.
        if (mContentRevenueDetailsStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mContentRevenueDetailsStateView.startLoading()
        }
        // Two separate requests. Records drive the state view, the chart and the list, while the
        // summary only fills the four total fields.
        mPresenter.valueIncomeRecords()
        mPresenter.valueIncomeSummary()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIncomeDetailsHeadBack -> finish()
            R.id.mCommonUnknownErrorDetectedWitheBtn -> getDataFromNet()
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> getDataFromNet()
            R.id.mContentRevenueDetailsUploadVideos -> {
                SensorUtils.addElementClickEvent(
                    "upload_video_pop"
                )
                // The upload popup opens only inside the block passed to
                // applicationStorageAuthority, after the recorded click event.
                applicationStorageAuthority {
                    UploadMethodPop.show(v)
                }
            }
        }
    }


    override fun onRefreshing() {
        getDataFromNet()
    }

    override fun onLoadMore() {

    }

    // Ends the refresh spinner too, otherwise a failed pull-to-refresh would keep spinning.
    override fun onValueIncomeRecordsErrorResult(isNetWorkErr: Boolean) {
        mContentRevenueDetailsStateView.viewState =
            if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
        mContentRevenueDetailsRefresh.refreshComplete()
    }

    override fun onValueIncomeRecordsResult(bean: ValueIncomeRecordsBean) {
        // A null or empty list shows the empty view, which holds the upload button, and skips
        // building the chart.
        if (bean.content.isNullOrEmpty()) {
            mContentRevenueDetailsStateView.viewState = CcMultiStateView.ViewState.EMPTY
            mContentRevenueDetailsRefresh.refreshComplete()
            return
        }

        // A successful load switches any other state to CONTENT. Refreshes over shown content
        // leave the state alone.
        if (mContentRevenueDetailsStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mContentRevenueDetailsStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }

        // The header is rebuilt before the new data is set, so the chart and the list always show
        // the same response.
        addHeaderView(bean)

        mContentRevenueDetailsRefresh.refreshComplete()

        mContentRevenueDetailsAdapter.setNewData(bean.content)
    }

    override fun onValueIncomeSummaryResult(bean: ValueIncomeSummaryBean) {
        // Each total is shown as its raw toString value, with no formatting.
        mContentRevenueDetailsTotal.text = bean.totalIn.toString()
        mContentRevenueDetailsToday.text = bean.todayIn.toString()
        mContentRevenueDetailsYesterday.text = bean.yesterdayIn.toString()
        mContentRevenueDetailsThisMonth.text = bean.monthIn.toString()
    }
}
