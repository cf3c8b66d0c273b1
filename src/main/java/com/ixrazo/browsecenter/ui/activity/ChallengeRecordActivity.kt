/*
 * Shows a paged list of challenge records for one group, loaded through an injected presenter in
 * pages of 15 and shown by a quick adapter inside a pull-to-refresh layout and a multi-state view.
 * Every request goes through getDataFromNet, and the result or error callbacks receive the
 * isRefresh flag so they know whether to replace or append rows. mPageNum is shared paging state:
 * it resets to 0 on refresh and grows only after a non-empty page is appended. Tapping a record
 * sends an analytics event, then either shows a toast or opens a ranking screen, depending on the
 * record's status.
 */
package com.ixrazo.browsecenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerChallengeRecordComponent
import com.ixrazo.browsecenter.injection.module.ChallengeRecordModule
import com.ixrazo.browsecenter.presenter.ChallengeRecordPresenter
import com.ixrazo.browsecenter.presenter.view.ChallengeRecordView
import com.ixrazo.browsecenter.ui.adapter.ChallengeRecordAdapter
import com.zj.provider.service.challenge.beans.ChallengeRecordBean
import com.zj.provider.service.challenge.beans.ChallengeRecordItemBean
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.browse_challenge_record_activity_layout.*

/*
 * 挑战记录
 */
@PageName("interest_history_list")
class ChallengeRecordActivity : BaseMvpActivity<ChallengeRecordPresenter>(), ChallengeRecordView,
    EasyRefreshLayout.EasyEvent, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: ChallengeRecordAdapter? = null
    // Zero-based index of the next page to request. It advances only when a non-empty page
    // arrives, so a failed or empty load asks for the same page again.
    private var mPageNum = 0
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // Group id taken from the launching intent, or empty if the extra is absent, and passed
    // unchanged to the presenter.
    private var mGroupInfoId: String = ""


    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading view replaces an error or empty view. Refreshes over content rely on the
            // pull-to-refresh header instead.
            if (mChallengeRecordStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                startLoading(mChallengeRecordStateView)
            }
            // A refresh restarts from the first page, while load-more keeps the current index.
            mPageNum = 0
        }
        // The page size of 15 must match the >= 15 check in onChallengeQueryRecordResult, which
        // decides whether more pages may exist.
        mPresenter.videoReadChallengeQueryRecord(mGroupInfoId, mPageNum, 15, isRefresh)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initData() {
        getDataFromNet(true)
    }

    override fun initView() {
        setToolbar(getString(R.string.Challenge_Record), true)
        mGroupInfoId = intent.getStringExtra(JUMP_TYPE_GROUPINFOID) ?: ""
        val groupInfoUrl: String = intent.getStringExtra(JUMP_TYPE_GROUPIN_URL) ?: ""
        mChallengeRecordRecyclerView.layoutManager = mLayoutManager
        mAdapter = ChallengeRecordAdapter(groupInfoUrl)
        mChallengeRecordRecyclerView.adapter = mAdapter
        mChallengeRecordRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // Turns off the refresh layout's own load-more, so paging is driven only by the adapter
        // listener registered in setListener.
        mChallengeRecordRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun injectComponent() {
        DaggerChallengeRecordComponent.builder().activityComponent(activityComponent)
            .challengeRecordModule(ChallengeRecordModule()).build().inject(this)
        // Gives the presenter this activity as its view so it can deliver the result and error
        // callbacks.
        mPresenter.mView = this
    }

    // Ends the refresh spinner and marks a pending load-more as failed so the adapter can offer a
    // retry. The error state appears only when the list is empty, so rows already loaded stay
    // visible after a failed page.
    override fun onChallengeQueryRecordErrorResult(isNetWorkErr: Boolean) {
        mChallengeRecordRefresh.refreshComplete()
        if (mAdapter?.isLoading == true) {
            mAdapter?.loadMoreFail()
        }
        if (mAdapter?.data.isNullOrEmpty()) {
            mChallengeRecordStateView.viewState = if (isNetWorkErr) {
                CcMultiStateView.ViewState.NETWORK_ERROR
            } else {
                CcMultiStateView.ViewState.ERROR
            }
        }
    }

    override fun onChallengeQueryRecordResult(bean: ChallengeRecordBean, isRefresh: Boolean) {
        // An empty page ends paging on load-more, and shows the empty state only if no rows exist.
        // An empty refresh leaves existing rows in place.
        if (bean.content.isNullOrEmpty()) {
            mChallengeRecordRefresh.refreshComplete()
            if (!isRefresh) {
                mAdapter?.loadMoreEnd()
            }
            if (mAdapter?.data.isNullOrEmpty()) {
                mChallengeRecordStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
            return
        }
        if (mChallengeRecordStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mChallengeRecordStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        if (isRefresh) {
            mChallengeRecordRefresh.refreshComplete()
            // Clearing before addData makes a refresh replace the list instead of appending to it.
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
        }
        mAdapter?.addData(bean.content!!)
        mPageNum++
        if (bean.content!!.size >= 15) {
            mAdapter?.loadMoreComplete()
        } else {
            mAdapter?.loadMoreEnd()
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as ChallengeRecordItemBean
        when (view.id) {
            R.id.mRankingRecordLayout -> {
                SensorUtils.addElementClickEvent("interest_history", "interest_history_list", bean.groupName.toString())
                // Status 3 shows a toast and status 4 opens the ranking screen. Any other status
                // does nothing beyond the analytics event already sent.
                when (bean.status) {
                    // still being settled
                    3 -> {
                        ToastUtils.showAccountToast(
                            this,
                            getString(R.string.Undergoing_Settlement)
                        )
                    }
                    // finished
                    4 -> {
                        // Opens the screen by class name through intentFor and passes the tapped
                        // bean under JUMP_TYPE_BEAN.
                        startActivity(intentFor("com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity").putExtra(JUMP_TYPE_BEAN, bean))
                    }
                }
            }
        }
    }

    // This is EasyRefreshLayout's load-more callback, and it stays empty because that layout's
    // load-more model is NONE.
    override fun onLoadMore() {
    }


    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun setContent(): Any {
        return R.layout.browse_challenge_record_activity_layout
    }

    override fun setListener() {
        mChallengeRecordRefresh.addEasyEvent(this)
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.setOnLoadMoreListener(this, mChallengeRecordRecyclerView)
        // The retry buttons in the network-error and error views both go through onClick to a full
        // refresh.
        mChallengeRecordStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.apply {
            findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this@ChallengeRecordActivity)
        }
        mChallengeRecordStateView.getView(CcMultiStateView.ViewState.ERROR)?.apply {
            findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this@ChallengeRecordActivity)
        }
    }

    companion object {
        /**
         * These are the intent extra keys read in initView and used when opening the ranking
         * screen.
         */
        val  JUMP_TYPE_GROUPINFOID = "groupInfoId"
        val  JUMP_TYPE_GROUPIN_URL = "groupInfoUrl"
        val  JUMP_TYPE_BEAN = "jump_type_bean"
    }
}
