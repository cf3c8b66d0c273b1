/*
 * Shows a paged list of team notifications whose rewards can be claimed one at a time or all at
 * once. Initial load, pull-to-refresh, error retries and load-more all go through getDataFromNet,
 * which asks the presenter for page mPageNum. The presenter answers through
 * onNotificationClapTeamPageResult or the error callback. Claim requests also go to the presenter,
 * and their results pass through refreshLocalData, which broadcasts bus events and reloads from
 * page 1. The page counter and the unclaimed count are shared state between these callbacks.
 */
package com.ixrazo.messagecenter.ui.activity

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.route.EventConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.UserNotificationStatisticsUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.ixrazo.messagecenter.data.protocol.CCNotificationRewardBean
import com.ixrazo.messagecenter.data.protocol.CCOfficialNotificationBean
import com.ixrazo.messagecenter.injection.component.DaggerCCOfficialNewNotificationComponent
import com.ixrazo.messagecenter.injection.module.CCOfficialNewNotificationModule
import com.ixrazo.messagecenter.presenter.CCOfficialNewNotificationPersenter
import com.ixrazo.messagecenter.presenter.view.CCOfficialNewNotificationView
import com.ixrazo.messagecenter.ui.adapter.CCNewOfficialNotificationAdapter
import com.ixrazo.messagecenter.utils.AppNotificationManager
import com.ixrazo.messagecenter.utils.MessageDilogShowUtils
import com.ixrazo.messagecenter.weiget.dialog.NotificationReWardDialogView
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.message_activity_official_notification_layout.*

@PageName("auth_notice_list")
class CCOfficialNotificationActivity : BaseMvpActivity<CCOfficialNewNotificationPersenter>(), CCOfficialNewNotificationView, EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, NotificationReWardDialogView.NotificationRewardListener , View.OnClickListener {

    private val mLayoutManager by lazy { LinearLayoutManager(this) }

    private val mAdapter by lazy { CCNewOfficialNotificationAdapter() }

    // Next page to request: reset to 1 on refresh and advanced after each page is added, so once
    // the first page loads, load-more asks for page 2.
    private var mPageNum: Int = 1

    // Unclaimed count taken from the last refreshed page; when it is 0, the batch button shows a
    // toast instead of calling the presenter.
    private var mUnclaimedNum = 0

    override fun initView() {
        setToolbar(getString(R.string.Clapteam), true)
        // Registering here lets the "reward" jump close this activity along with every other
        // registered one.
        AppNotificationManager.getInstance().addActivity(this)
        mOfficialNotificationRecyclerView.layoutManager = mLayoutManager
        mOfficialNotificationRecyclerView.adapter = mAdapter
        mOfficialRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // Paging is driven by the adapter's load-more listener instead, which is why onLoadMore is
        // left empty.
        mOfficialRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun initData() {
        getDataFromNet(true)
    }

    // Records the message for the user before the claim request; the result arrives in
    // onNotificationClaimRewardResult.
    override fun clickClapTeamDoIt(messageId: Int) {
        UserNotificationStatisticsUtils.addMsgByUserId(
            LoginUtils.getUserId(),
            messageId
        )
        mPresenter.notificationClaimReward(messageId)
    }

    override fun clickListDoIt(messageId: Int) {

    }

    override fun onNotificationClapTeamPageResult(
        bean: CCOfficialNotificationBean,
        isRefresh: Boolean
    ) {
        // An empty first page clears old rows on refresh, shows the empty state and returns before
        // mPageNum advances, so the next request is still page 1.
        if ((bean.content.isNullOrEmpty()) && bean.page == 1) {
            if (isRefresh) {
                mOfficialRefresh.refreshComplete()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            mOfficialStateView?.viewState = CcMultiStateView.ViewState.EMPTY
            return
        }

        if (mOfficialStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
            mOfficialStateView?.viewState = CcMultiStateView.ViewState.CONTENT
        }

        if (isRefresh) {
            mOfficialRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            // The batch button state comes only from refreshed results; unclaimedNum on later
            // pages is ignored.
            setNotificationBatchClaimState(bean.unclaimedNum)
        }

        mAdapter.addData(bean.content)
        mPageNum++

        if (bean.content.size >= 10) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }

    }

    override fun onNotificationClapTeamPageErrorResult(isNetWorkErr: Boolean) {
        // Ends the refresh spinner and fails any pending load-more so it can be retried; the state
        // view switches to an error state even if rows are already shown.
        mOfficialRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        mOfficialStateView?.viewState =
            if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun onNotificationClaimRewardResult(bean: CCNotificationRewardBean) {
        refreshLocalData(bean)
    }

    override fun onNotificationClapTeamBatchClaimRewardResult(bean: CCNotificationRewardBean) {
        // Every loaded row is recorded for the user, whether or not it had anything unclaimed.
        mAdapter.data.forEach {
            UserNotificationStatisticsUtils.addMsgByUserId(
                LoginUtils.getUserId(),
                it.messageId
            )
        }
        refreshLocalData(bean)
        // Shows the claimed items in the reward dialog, with this activity as its listener.
        MessageDilogShowUtils.showNotificationReWardDialog(
            this,
            3,
            0,
            bean.items,
            this
        )
    }

    override fun injectComponent() {
        DaggerCCOfficialNewNotificationComponent.builder()
            .activityComponent(activityComponent)
            .cCOfficialNewNotificationModule(CCOfficialNewNotificationModule())
            .build()
            .inject(this)
        // The presenter delivers its results through mView, so it must point here before any
        // request.
        mPresenter.mView = this
    }

    override fun setListener() {
        mOfficialRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mOfficialNotificationRecyclerView)
        mAdapter.setOnItemChildClickListener(this)
        mOfficialNotificationBatchClaim.setOnClickListener(this)

        // The retry and invite buttons live inside the state views; the null-safe calls skip
        // wiring when a view or button is missing.
        mOfficialStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            ?.setOnClickListener(this)

        mOfficialStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            ?.setOnClickListener(this)

        mOfficialStateView.getView(CcMultiStateView.ViewState.EMPTY)
            ?.findViewById<View>(R.id.mInviteNowBtn)
            ?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mOfficialNotificationBatchClaim -> {
                // Zero reflects the count from the last refresh, not claims made since.
                if (mUnclaimedNum == 0) {
                    ToastUtils.showAccountToast(
                        this,
                        getString(R.string.All_Collected)
                    )
                } else {
                    mPresenter.notificationClapteamBatchClaimReward()
                }
            }
            R.id.mInviteNowBtn -> {
                SensorUtils.addElementClickEvent("notice_invite", "auth_notice_list")
                AppJumpUtils.internalJumpApp("clapTeam", this)
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn,
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                // Both error retries reload from page 1.
                getDataFromNet(true)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast expects the adapter to hold only CCNewNotificationContent rows.
        val bean = adapter.data[position] as CCNewNotificationContent
        when (view.id) {
            R.id.mCCNewNotificationLayout -> {
                // With no jump target, or one pointing back to this list, the click does nothing
                // and is not recorded.
                if (bean.jumpPage.isNullOrEmpty() || bean.jumpPage == "notification_center_clapteam") {
                    return
                }
                UserNotificationStatisticsUtils.addMsgByUserId(
                    LoginUtils.getUserId(),
                    bean.messageId
                )
                // Rebinds the row after recording it, then passes its tips icon to setNotGone with
                // false.
                mAdapter.notifyItemChanged(position);
                setNotGone(
                    mAdapter.getViewByPosition(
                        mOfficialNotificationRecyclerView,
                        position,
                        R.id.mCCNotificationTips
                    ) as AppCompatImageView, false
                )
                // A jumpPage value not listed here is still recorded and rebound but opens
                // nothing.
                when (bean.jumpPage) {
                    "notification_center" -> {
                        finish()
                    }
                    "reward" -> {
                        // Asks the main screen to switch to the rewards tab, then closes every
                        // activity registered with AppNotificationManager, including this one.
                        Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_REWARDS))
                        AppNotificationManager.getInstance().finishAllActivity()
                    }
                    "clap_fund" -> {
                        // Targets are started by class name string, so renaming those classes
                        // breaks these jumps without a compile error.
                        startAct(this, "com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity")
                    }
                    "my_upload" -> {
                        startAct(this, "com.zj.rebuild.personal.upload.MyUploadActivity")
                    }
                    "groupDetails","challengeRule","challengeRanking","challengeReward","challenge" -> {
                        interestGroupQueryInfo(bean)
                    }
                    "withdrawal_history" -> {
                        startAct(this, "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
                    }
                }
            }
            R.id.mCCNotificationClickBtn -> {
                // Status 1 opens the claim dialog for this message and its reward, status 2 only
                // shows a toast, and any other value is ignored.
                when (bean.claimStatus) {
                    1 -> { //去领取
                        MessageDilogShowUtils.showNotificationReWardDialog(
                            this,
                            2,
                            bean.messageId, bean.reward, this
                        )
                    }
                    2 -> { //已领取
                        ToastUtils.showAccountToast(this, getString(R.string.All_Collected))
                    }
                }
            }
        }
    }

    /**
     * 打开通知关联的小组页面
     */
    private fun interestGroupQueryInfo(bean: CCNewNotificationContent?){
      // Returns when bean, ext or groupInfoId is null or the id is empty; otherwise the id is
      // passed under the "data" key.
      if (bean?.ext?.groupInfoId.isNullOrEmpty()){
          return
      }
        startAct(this, "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to bean?.ext?.groupInfoId)
    }

    // Load-more keeps the current mPageNum instead of resetting it.
    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    override fun onLoadMore() {

    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stores the newest message id after leaving, the same as toolBarLeftOnClick does.
        refreshLastId()
    }

    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading state is shown only when content is not already on screen, so a
            // pull-to-refresh keeps existing rows visible.
            if (mOfficialStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mOfficialStateView.startLoading()
            }
            mPageNum = 1
        }
        // The isRefresh flag comes back in the result callback and decides whether rows are
        // replaced or appended.
        mPresenter.notificationClapTeamPage(mPageNum, isRefresh)
    }

    private fun refreshLastId() {
        if (!mAdapter.data.isNullOrEmpty()) {
            // Saves the first row's id in the shared MessageConstant field; an empty list leaves
            // the old value in place.
            MessageConstant.mClapTeamLastId = mAdapter.data.first().messageId
        }
    }

    override fun setContent(): Any = R.layout.message_activity_official_notification_layout

    override fun hasToolbar(): Boolean = true

    override fun toolBarLeftOnClick() {
        super.toolBarLeftOnClick()
        refreshLastId()
    }

    // Besides storing the count, switches the button between its claimed and claim-all look and
    // makes the batch layout visible.
    private fun setNotificationBatchClaimState(unclaimedNum: Int) {
        mUnclaimedNum = unclaimedNum
        if (unclaimedNum == 0) {
            mOfficialNotificationBatchClaim.setBackgroundResource(
                R.drawable.common_color_26000000_radius_8_shape
            )
            mOfficialNotificationBatchClaim.text = getString(R.string.Claimed)
        } else {
            mOfficialNotificationBatchClaim.setBackgroundResource(
                R.drawable.common_color_fea30f_radius_8_shape
            )
            mOfficialNotificationBatchClaim.text = getString(R.string.Claim_all)
        }
        setNotGone(mOfficialNotificationLayout, true)
    }


    // Applies claimed items locally: chest types raise the stored chest count, coin and cent
    // amounts go out in RefreshMoneyTextEvent in different argument slots, and other types are
    // ignored.
    private fun refreshLocalData(bean: CCNotificationRewardBean) {
        bean.items.forEach {
            when (it.itemType) {
                "gold_treasure_chest",
                "silver_treasure_chest",
                "copper_treasure_chest",
                "newbie_treasure_chest",
                "diamond_treasure_chest" -> {
                    // Each chest item adds its quantity and sends its own event; with a stored
                    // count of 3, two chest items of quantity 1 give 4 and then 5.
                    LoginUtils.setTreasureChestNum(LoginUtils.getTreasureChestNum() + it.itemQuantity)
                    Bus.send(CheckChestBoxTipsEvent())
                }
                "coin" -> {
                    Bus.send(
                        RefreshMoneyTextEvent(
                            true,
                            it.itemQuantity,
                            false,
                            0
                        )
                    )
                }
                "cent" -> {
                    Bus.send(
                        RefreshMoneyTextEvent(
                            false,
                            0,
                            true,
                            it.itemQuantity
                        )
                    )
                }
            }
        }
        // A full reload resets mPageNum and replaces all rows, so claim statuses and the unclaimed
        // count are refreshed from the server.
        getDataFromNet(true)
    }
}
