/*
 * Shows the signed-in user's subscribed columns as a paged list that supports pull-to-refresh,
 * load-more and subscribe toggling. The refresh layout and the adapter's load-more hook both call
 * getDataFromNet, which asks the presenter for a page of 15 using mPageNum. Results return through
 * onMySubscriptionsListResult, which replaces the list on refresh or appends to it otherwise, then
 * advances the page. Tapping a row's subscribe button flips that item's state and counts locally
 * and sends the matching presenter request. Tapping the row itself opens the column's details
 * screen.
 */
package com.ixrazo.usercenter.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.data.protocol.SubscribeDbBean
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.MySubscriptionsBean
import com.ixrazo.usercenter.injection.component.DaggerMySubscriptionsComponent
import com.ixrazo.usercenter.injection.module.MySubscriptionsModule
import com.ixrazo.usercenter.presenter.MySubscriptionsPresenter
import com.ixrazo.usercenter.presenter.view.MySubscriptionsView
import com.ixrazo.usercenter.ui.adapter.UserSubscriptionsAdapter
import kotlinx.android.synthetic.main.user_activity_my_subscriptions_layout.*

/**
 * 我的订阅
 */
class MySubscriptionsActivity: BaseMvpActivity<MySubscriptionsPresenter>(),MySubscriptionsView
        ,BaseQuickAdapter.OnItemChildClickListener
        ,BaseQuickAdapter.RequestLoadMoreListener
        ,EasyRefreshLayout.EasyEvent{

    private var mList: MutableList<SubscribeDbBean>? = null
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: UserSubscriptionsAdapter by lazy { UserSubscriptionsAdapter() }
    // Next page to request. A refresh resets it to 1, and each non-empty page that is appended
    // raises it by one. For example, a refresh that returns 15 items leaves it at 2, so the next
    // load-more asks for page 2.
    private var mPageNum: Int = 1


    // mPresenter must be injected before any call to getDataFromNet. Assigning mView lets the
    // presenter's results reach this activity.
    override fun injectComponent() {
        DaggerMySubscriptionsComponent.builder()
                .activityComponent(activityComponent)
                .mySubscriptionsModule(MySubscriptionsModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    // The first load counts as a refresh, so it requests page 1 and fills the list from empty.
    override fun initData() {
        mList = ArrayList()
        getDataFromNet(true)
    }

    override fun setContent(): Any {
        return R.layout.user_activity_my_subscriptions_layout
    }

    override fun initView() {
        setToolbar("My Subscriptions",true)

        mUserSubscriptionsRecyclerView.layoutManager = mLayoutManager
        mUserSubscriptionsRecyclerView.adapter = mAdapter
        mUserSubscriptionsRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // The layout's own pull-up loading is disabled. Paging comes only from the adapter's
        // load-more listener registered in setListener.
        mUserSubscriptionsRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mUserSubscriptionsRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this,mUserSubscriptionsRecyclerView)
    }

    // isRefresh is handed to the presenter together with the page number. The result callback
    // receives the same kind of flag and uses it to choose between replacing and appending.
    private fun getDataFromNet(isRefresh: Boolean){
        if(isRefresh){
            if(mUserSubscriptionsStateView.viewState==MultiStateView.VIEW_STATE_LOADING){
                mUserSubscriptionsStateView.startLoading()
            }
            mPageNum = 1
        }

        // page size is 15
        mPresenter.columnSubscribed(LoginUtils.userid,LoginUtils.token,LoginUtils.userid,mPageNum,15,isRefresh)
    }

    // Each toggle updates the item, LoginUtils.subscribe_num and the row's views before the
    // presenter request, so the row changes at once without waiting for a reply.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item =  adapter.data[position] as SubscribeDbBean
        when (view.id) {
            R.id.mUserSubscribeText -> {
                val subscribeNumText = mAdapter.getViewByPosition(
                        mUserSubscriptionsRecyclerView, position, R.id.mUserSubscribeNum) as TextView
                when(item.subscribe_status){
                    0->{
                        // For example, an item with status 0 and 99 subscribers becomes status 1
                        // with 100, and the count label is rebuilt from 100 through num2k.
                        item.subscribe_status = 1
                        item.subscribers_num ++
                        LoginUtils.subscribe_num ++
                        view.findViewById<TextView>(R.id.mUserSubscribeText).setBackgroundResource(R.drawable.common_stroke_eeeeee_width_2_radius_8_shape)
                        view.findViewById<TextView>(R.id.mUserSubscribeText).setTextColor(Color.parseColor("#b0b0b0"))
                        view.findViewById<TextView>(R.id.mUserSubscribeText).text = "Subscribed"
                        subscribeNumText.text = StringUtils.num2k(item.subscribers_num)+" subscribers"
                        mPresenter.columnSubscribe(item.id)
                    }
                    1->{
                        // This branch mirrors the subscribe case in reverse: 100 subscribers drops
                        // to 99 and the button goes back to its unsubscribed look.
                        item.subscribe_status = 0
                        item.subscribers_num --
                        LoginUtils.subscribe_num --
                        view.findViewById<TextView>(R.id.mUserSubscribeText).setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                        view.findViewById<TextView>(R.id.mUserSubscribeText).setTextColor(Color.parseColor("#ffffffff"))
                        view.findViewById<TextView>(R.id.mUserSubscribeText).text = "Subscribe"
                        subscribeNumText.text = StringUtils.num2k(item.subscribers_num)+" subscribers"
                        mPresenter.columnUnSubscribe(item.id)
                    }
                }
            }
            // Opens the column's details route, passing the item's id and title as extras.
            R.id.mUserSubscribeItemLayout->{
                ARouter.getInstance()
                        .build("/BrowseCenter/column_details")
                        .withInt("column_id",item.id)
                        .withString("column_title",item.title)
                        .navigation()
            }
        }
    }

    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    override fun onMySubscriptionsListResult(bean: MySubscriptionsBean, isRefresh: Boolean) {
        // A null or empty page ends paging, and on refresh it also switches to the empty view, so
        // mPageNum and the adapter data stay as they were.
        if(bean.list==null||bean.list.isEmpty()){
            if(isRefresh){
                mUserSubscriptionsRefresh.refreshComplete()
                mUserSubscriptionsStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            }
            mAdapter.loadMoreEnd()
            return
        }
        // Only the loading state is switched to content here. Any other state is left as it is.
        if(mUserSubscriptionsStateView.viewState==MultiStateView.VIEW_STATE_LOADING){
            mUserSubscriptionsStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        // A refresh clears the old rows before page 1 is added, so earlier data is not shown
        // twice.
        if(isRefresh){
            mUserSubscriptionsRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(bean.list)
        // A page shorter than the 15 requested ends paging. For example, 9 items calls
        // loadMoreEnd, while 15 items keeps load-more available.
        mPageNum++

        if(bean.list.size<15){
            mAdapter.loadMoreEnd()
        }else{
            mAdapter.loadMoreComplete()
        }
    }

    // Does nothing, because the row was already updated in onItemChildClick.
    override fun onColumnSubscribeResult() {
    }

    override fun onColumnUnSubscribeResult() {
    }

    // Left empty because the refresh layout's load-more model is NONE. Paging goes through
    // onLoadMoreRequested instead.
    override fun onLoadMore() {
    }

    // Pull-to-refresh reloads from page 1 and replaces the current rows.
    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

}
