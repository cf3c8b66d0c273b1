/*
 * Shows the user's gift exchange records as a list, with a state view that switches between
 * loading, empty and content. setContent supplies the layout, and initView attaches a linear
 * layout manager and the history adapter to the RecyclerView. injectComponent builds the Dagger
 * graph and points the presenter back at this activity. initData shows loading and asks the
 * presenter for the list using the logged-in user's id and token, and the result comes back
 * through onGiftMyResult.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.RedeemHistoryBean
import com.ixrazo.welfarecenter.injection.component.DaggerRedeemHistoryComponent
import com.ixrazo.welfarecenter.injection.module.RedeemHistoryModule
import com.ixrazo.welfarecenter.presenter.RedeemHistoryPresenter
import com.ixrazo.welfarecenter.presenter.view.RedeemHistoryView
import com.ixrazo.welfarecenter.ui.adapter.DebrisHistoryAdapter

/**
 * @desc     : 兑换记录
 */
class RedeemHistoryActivity : BaseMvpActivity<RedeemHistoryPresenter>(), RedeemHistoryView,
    View.OnClickListener {

    /**
     * Lazy, so the manager is built with this activity as its context on first use in initView.
     */
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: DebrisHistoryAdapter by lazy { DebrisHistoryAdapter() }

    override fun setContent(): Any = R.layout.welfare_activity_redeem_history_layout

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, findViewById<View>(R.id.mToolbarHeadLayout))

        findViewById<RecyclerView>(R.id.mDebrisHistoryRecyclerView).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.mDebrisHistoryRecyclerView).adapter = mAdapter
    }

    override fun setListener() {
        findViewById<RelativeLayout>(R.id.mScracherHeadBack).setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerRedeemHistoryComponent
            .builder()
            .activityComponent(activityComponent)
            .redeemHistoryModule(RedeemHistoryModule())
            .build()
            .inject(this)
        // Without this link the presenter has no view to deliver the exchange list to.
        mPresenter.mView = this
    }

    override fun initData() {
        // The loading state set here is what onGiftMyResult later checks before switching to
        // content.
        findViewById<MultiStateView>(R.id.mDebrisHistoryStateView).startLoading2()
        mPresenter.giftExchangeList(LoginUtils.getUserid(), LoginUtils.getToken())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mScracherHeadBack -> finish()
        }
    }

    /**
     * An empty list shows the empty state and adds nothing. Otherwise the view moves to content
     * only if it is still loading, and any other state is left alone. addData appends, so each
     * call adds to the rows already shown: a first result of three records gives three rows, and a
     * second gives more.
     */
    override fun onGiftMyResult(list: List<RedeemHistoryBean>) {
        if (list.isEmpty()) {
            findViewById<MultiStateView>(R.id.mDebrisHistoryStateView).viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        if (findViewById<MultiStateView>(R.id.mDebrisHistoryStateView).viewState == MultiStateView.VIEW_STATE_LOADING) {
            findViewById<MultiStateView>(R.id.mDebrisHistoryStateView).viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        mAdapter.addData(list)
    }
}
