/*
 * Shows the user's card groups in a list and keeps a total card count in
 * LoginUtils.scratch_card_num. Each onResume asks the presenter for the list using the stored user
 * id and token. The presenter answers through onCardListResult or onError, which switch the
 * MultiStateView between content, empty and error states. Tapping a card image opens
 * CardDetailsActivity with that group's bean. injectComponent must attach this view to the
 * presenter before any load, because results arrive only through it.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.provider.data.protocol.CardListBean
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.injection.component.DaggerCardListComponent
import com.ixrazo.welfarecenter.injection.module.CardListModule
import com.ixrazo.welfarecenter.presenter.CardListPresenter
import com.ixrazo.welfarecenter.presenter.view.CardListView
import com.ixrazo.welfarecenter.ui.adapter.CardListAdapter
import kotlinx.android.synthetic.main.welfare_activity_card_list_layout.*

@Route(path = "/WelfareCenter/cardList")
class CardListActivity : BaseMvpActivity<CardListPresenter>(), CardListView,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    // Sum of content entries across all returned groups. It is rebuilt on every result and
    // mirrored into LoginUtils.scratch_card_num.
    private var mUserCardNum: Int = 0

    private val mAdapter: CardListAdapter by lazy { CardListAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this@CardListActivity) }
    // True only until the first onResume completes, so later resumes reload quietly without
    // showing the loading state.
    private var isFirstLoad = true
    override fun setContent(): Int {
        return R.layout.welfare_activity_card_list_layout
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mToolbarHeadLayout)

        mCardListRecyclerView.layoutManager = layoutManager
        mCardListRecyclerView.adapter = mAdapter
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mStateErrRefresh.setOnClickListener(this)
        mScracherHeadBack.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerCardListComponent
                .builder()
                .activityComponent(activityComponent)
                .cardListModule(CardListModule())
                .build()
                .inject(this)
        // Without this link the presenter has no target for onCardListResult or onError.
        mPresenter.mView = this
    }

    override fun onCardListResult(result: List<CardListBean>) {
        // An empty result shows the empty state and sets the stored card count to zero, leaving the
        // adapter's old rows untouched.
        if (result.isEmpty()) {
            mUserCardNum = 0
            LoginUtils.scratch_card_num = 0
            mCardListTateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        // Reset before summing so repeated loads don't accumulate. For example, groups holding 2
        // and 3 content items give 5.
        mUserCardNum = 0
        for (item in result) {
            mUserCardNum += item.content.size
        }
        LoginUtils.scratch_card_num = mUserCardNum
        mAdapter.setNewData(result)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStateErrRefresh -> {
                loadDate(true)
            }
            R.id.mScracherHeadBack -> {
                finish()
            }

        }
    }
    override fun onError(text: String,code: Int) {
        super.onError(text, code)
        // The error state exposes mStateErrRefresh, whose click reloads with the loading state
        // shown.
        mCardListTateView.viewState = MultiStateView.VIEW_STATE_ERROR
    }

    // RecyclerView Item点击回调
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, which setNewData filled with CardListBean
        // items.
        val data = adapter.data[position]
        data as CardListBean
        when (view.id) {
            R.id.mCardImageBg -> {
                //加载卡片详情页
                AnkoInternals.internalStartActivity(this, CardDetailsActivity::class.java, arrayOf("cardContent" to data))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches, so returning from another screen refreshes the list and count.
        // Only the first resume shows the loading view.
        loadDate(isFirstLoad)
        isFirstLoad = false
    }
    //获取卡片数据
    private fun loadDate(isLoading: Boolean) {
        // The same flag is also passed on to the presenter, so loading and quiet reloads stay
        // distinguishable there.
        if (isLoading) {
            startLoading2(mCardListTateView)
        }
        mPresenter.getCardList(LoginUtils.userid, LoginUtils.token, isLoading)
    }

}
