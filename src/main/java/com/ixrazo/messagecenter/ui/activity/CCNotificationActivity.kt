/*
 * Shows the user's notifications as a pull-to-refresh, paged list and opens other screens from
 * item taps. First load and pull-down request page 1 through the presenter, while load-more
 * requests the current mPageNum. Each page comes back in onUserNotificationListResult, which
 * resets the list on refresh, appends items, advances the page and tells the adapter whether more
 * may follow.
 */
package com.ixrazo.messagecenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.route.EventConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.injection.component.DaggerCCNotificationComponent
import com.ixrazo.messagecenter.injection.module.CCNotificationModule
import com.ixrazo.messagecenter.presenter.CCNotificationPersenter
import com.ixrazo.messagecenter.presenter.view.CCNotificationView
import com.ixrazo.messagecenter.ui.adapter.CCNotificationAdapter
import com.ixrazo.provider.data.protocol.CCNotificationBean
import com.ixrazo.provider.data.protocol.NotificationContent
import com.ixrazo.provider.event.PersonalCenterTipsEvent
import kotlinx.android.synthetic.main.message_activity_notification_layout.*

@Route(path = "/MessageCenter/CCNotification")
class CCNotificationActivity : BaseMvpActivity<CCNotificationPersenter>(),
                               CCNotificationView,
                               EasyRefreshLayout.EasyEvent,
                               BaseQuickAdapter.RequestLoadMoreListener,
                               BaseQuickAdapter.OnItemChildClickListener {

    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: CCNotificationAdapter by lazy { CCNotificationAdapter() }

    // Next page to request: reset to 1 on refresh and raised by one only when a page brings at
    // least one item.
    private var mPageNum = 1

    // Only a refresh resets the page number; startLoading() is called only while the state view is
    // already in VIEW_STATE_LOADING.
    private fun getDataFromNet(isRefresh: Boolean) {
        if(isRefresh) {
            if(mNotificationStateView.viewState == MultiStateView.VIEW_STATE_LOADING) {
                mNotificationStateView.startLoading()
            }
            mPageNum = 1
        }

        mPresenter.getUserNotificationList(mPageNum,isRefresh)
    }

    override fun injectComponent() {
        DaggerCCNotificationComponent.builder()
                                     .activityComponent(activityComponent)
                                     .cCNotificationModule(CCNotificationModule())
                                     .build()
                                     .inject(this)

        // The presenter's onNext calls mView.onUserNotificationListResult, so mView must point at
        // this activity before any request completes.
        mPresenter.mView = this
    }

    override fun initView() {
        setToolbar("Notifications", true)
        mNotificationRecyclerView.layoutManager = mLayoutManager
        mNotificationRecyclerView.adapter = mAdapter

        mRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // The refresh layout's own load-more is turned off; paging runs through the adapter's
        // load-more listener set in setListener, so onLoadMore stays empty.
        mRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAdapter.setOnLoadMoreListener(this, mNotificationRecyclerView)
        mAdapter.onItemChildClickListener = this
        mRefresh.addEasyEvent(this)
    }

    override fun initData() {
        // The first load counts as a refresh, so it starts at page 1 and clears the list.
        getDataFromNet(true)
    }

    override fun setContent(): Any {
        return R.layout.message_activity_notification_layout
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as NotificationContent
        when(view.id) {
            R.id.mCCNotificationClickLayout -> {
                // Taps whose jumpPage is null, empty or "notification_center" do nothing;
                // "withdrawal_history" opens the cash-out history route, "reward" is handled
                // below, and any other value is ignored.
                if(bean.jumpPage.isNullOrEmpty() || bean.jumpPage == "notification_center"){

                } else {
                    when(bean.jumpPage) {
                        "withdrawal_history" -> {
                            ARouter.getInstance()
                                    .build("/BountyBoardCenter/CashOutHistory")
                                    .navigation()
                        }
                        "reward" -> {
                            // Posts JumpToMainEvent(MAIN_TAB_REWARDS) for another screen to handle, then closes
                            // this one.
                            Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_REWARDS))
                            finish()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun onLoadMoreRequested() {
        // Load-more keeps mPageNum, which already points past the last page added.
        getDataFromNet(false)
    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun onLoadMore() {

    }


    override fun onUserNotificationListResult(bean: CCNotificationBean,isRefresh: Boolean) {
        // A refresh with a null or empty content list shows the empty state and stops the refresh
        // indicator without touching the adapter; an empty load-more page falls through instead.
        if(isRefresh && (bean.content.isNullOrEmpty())) {
            mNotificationStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            mRefresh.refreshComplete()
            return
        } else {
            // Switches to the content view only if not already there, covering the move out of the
            // loading or empty state.
            if(mNotificationStateView.viewState != MultiStateView.VIEW_STATE_CONTENT) {
                mNotificationStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }

        if(isRefresh) {
            // Only a refresh clears showMeRedDot, stores bean.lastId in
            // MessageConstant.mOthersLastId and posts PersonalCenterTipsEvent; the old rows are
            // then dropped before the new page is added.
            ElvaRixConstant.showMeRedDot = false
            MessageConstant.mOthersLastId = bean.lastId

            Bus.send(PersonalCenterTipsEvent())
            mRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()

        }

        // The page number advances only when items arrive, e.g. a refresh returning 9 items leaves
        // mPageNum at 2 for the next load-more.
        if(!bean.content.isEmpty()) {
            mAdapter.addData(bean.content)
            mPageNum++
        }

        // 9 matches the presenter's page size: a full page keeps load-more active, while a shorter
        // one, e.g. 4 items, calls loadMoreEnd to mark the end of the list.
        if(bean.content.size >= 9) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }

    }
}
