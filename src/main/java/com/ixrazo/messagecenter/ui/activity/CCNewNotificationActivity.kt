/*
 * Shows a paged notification list and lets the user claim rewards from it, one message at a time
 * or all at once. The presenter delivers each page to onNotificationPageResult. On a refresh the
 * list is rebuilt, starting with fixed rows (clapteam rows and a comment row), and the "others"
 * messages are appended after them. After every page the adapter's data is replaced by the whole
 * accumulated mNotificationList, minus rows in the comment group. Refreshes come from
 * pull-to-refresh, the error retry buttons, every onResume and every claim result. Each refresh
 * resets paging to page 1.
 */
package com.ixrazo.messagecenter.ui.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.JumpToDewuEvent
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.UserNotificationStatisticsUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationBeanEntity
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.ixrazo.messagecenter.data.protocol.CCNotificationRewardBean
import com.ixrazo.messagecenter.injection.component.DaggerCCNewNotificationComponent
import com.ixrazo.messagecenter.injection.module.CCNewNotificationModule
import com.ixrazo.messagecenter.presenter.CCNewNotificationPersenter
import com.ixrazo.messagecenter.presenter.view.CCNewNotificationView
import com.ixrazo.messagecenter.ui.adapter.CCNewNotificationAdapter
import com.ixrazo.messagecenter.utils.AppNotificationManager
import com.ixrazo.messagecenter.utils.MessageDilogShowUtils
import com.ixrazo.messagecenter.weiget.dialog.NotificationReWardDialogView
import com.zj.provider.service.comment.api.CommentCenterApi
import com.zj.provider.service.comment.beans.LastCommentBean
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.message_activity_cc_new_notification_layout.*

@PageName("notification")
class CCNewNotificationActivity : BaseMvpActivity<CCNewNotificationPersenter>(),
    CCNewNotificationView
    , EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, NotificationReWardDialogView.NotificationRewardListener,
    View.OnClickListener {

    companion object {
        /**
         * Request code passed to startActForResult when the comment row opens the comment center.
         */
        const val REQUEST_CODE_TO_COMMENT_CENTER = 100
        /**
         * Group values compared against messageGroup: they mark the fixed rows, route clicks on
         * ptype 2 rows, and decide which rows the page result filters out.
         */
        const val FIX_ITEM_MSG_GROUP_CLAP_TEAM = "clapteam"
        const val FIX_ITEM_MSG_GROUP_COMMENT = "comment"
    }

    // Copy of the clapteam lastId taken at the last refresh, so onResume can tell whether the
    // shared MessageConstant value has changed since then.
    private var mCurrLatsId = 0

    // Cached last comment, set by getLastComment and reapplied by addStableItem whenever a refresh
    // rebuilds the comment row.
    private var mLastCommentInfo: LastCommentBean? = null

    override fun setContent(): Any {
        return R.layout.message_activity_cc_new_notification_layout
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun injectComponent() {
        DaggerCCNewNotificationComponent.builder()
            .activityComponent(activityComponent)
            .cCNewNotificationModule(CCNewNotificationModule())
            .build().inject(this)
        // The presenter reports results through mView, so this must be set before any request such
        // as the one made in onResume.
        mPresenter.mView = this
    }

    override fun initView() {
        setToolbar(getString(R.string.Notifications), true)
        // Registers this activity with AppNotificationManager, whose finishAllActivity is called
        // for the "lucky_man" and "reward" jumps.
        AppNotificationManager.getInstance().addActivity(this)
        mCCNewNotificationRecyclerView.layoutManager = mLayoutManager
        mCCNewNotificationRecyclerView.adapter = mAdapter
        mRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // Load-more on the refresh layout is turned off; paging is driven by the adapter's own
        // load-more listener instead (see onLoadMoreRequested).
        mRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    private val mLayoutManager by lazy { LinearLayoutManager(this) }

    private val mAdapter:CCNewNotificationAdapter by lazy { CCNewNotificationAdapter() }

    // Holds every row received since the last refresh, fixed rows included. It is lateinit, so
    // initData must run before any page result arrives.
    private lateinit var mNotificationList: MutableList<CCNewNotificationContent>

    override fun setListener() {
        mRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mCCNewNotificationRecyclerView)
        mCcNotificationStateView.run {
            // Both retry buttons on the error states route to onClick, which reloads from page 1
            // and shows the loading state.
            getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this@CCNewNotificationActivity)
            getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this@CCNewNotificationActivity)
        }
        mAdapter.setOnItemChildClickListener(this)
        mCCNotificationBatchClaim.setOnClickListener(this)
    }

    override fun initData() {
        mNotificationList = ArrayList()
    }

    // Next page to request. A refresh resets it to 1 and each successful result increments it, so
    // after the first page the next load-more asks for page 2.
    private var mPageNum:Int = 1

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    // Left empty because the refresh layout uses LoadModel.NONE and load-more comes through
    // onLoadMoreRequested.
    override fun onLoadMore() {

    }

    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    private fun getDataFromNet(refresh:Boolean,showLoading: Boolean = false){
        if (showLoading){
            mCcNotificationStateView.startLoading()
        }
        if (refresh){
            mPageNum = 1
        }
        // The refresh flag is passed along so the result callback knows whether to rebuild the
        // fixed rows and clear the list.
        mPresenter.notificationPage(mPageNum,refresh)
    }

    override fun onNotificationPageResult(bean: CCNewNotificationBeanEntity, isRefresh: Boolean) {
        // The view state is changed only when it differs, which moves it away from the loading or
        // error views once data arrives.
        if (mCcNotificationStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mCcNotificationStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        if (isRefresh){
            // The clapteam and others lastIds are written to shared MessageConstant fields, and
            // mCurrLatsId keeps a local copy for the comparison in onResume.
            MessageConstant.mClapTeamLastId = bean.clapteam.lastId
            mCurrLatsId = bean.clapteam.lastId
            MessageConstant.mOthersLastId = bean.others.lastId
            mNotificationList.clear()
            mRefresh.refreshComplete()
            // The adapter is emptied together with mNotificationList, so a refresh never shows
            // rows from the previous pages.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            // The batch-claim button state is updated only on refresh, which also means
            // mUnclaimedNum stays as it was while later pages load.
            setNotificationBatchClaimState(bean.others.unclaimedNum)
        }
        getNotificationList(bean,isRefresh)
        // Comment-group rows stay in mNotificationList but are left out of what the adapter
        // displays.
        val filterList = ArrayList<CCNewNotificationContent>().apply {
            for (item in mNotificationList){
                if (item.messageGroup != FIX_ITEM_MSG_GROUP_COMMENT){
                    add(item)
                }
            }
        }
        // setNewData replaces the adapter's contents with the full filtered list, not just the new
        // page, because mNotificationList accumulates across pages.
        mAdapter.setNewData(filterList)
        mPageNum++
        if (bean.others.content.size>=10){
            mAdapter.loadMoreComplete()
        }else{
            mAdapter.loadMoreEnd()
        }
    }

    override fun onNotificationPageErrorResult(isNetWorkErr: Boolean) {
        mRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        // Clears both the pull-to-refresh and load-more spinners, then shows the network error
        // view or the generic error view that the retry buttons live in.
        mCcNotificationStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    private fun getNotificationList(messageList: CCNewNotificationBeanEntity, isRefresh: Boolean) {
        //添加消息中心静态列表
        if (isRefresh){
          // Fixed rows are added only on refresh, so they stay at the top and are not repeated on
          // later pages.
          addStableItem(messageList)
        }
        messageList.others?.let {
            if (!it.content.isNullOrEmpty()){
                for ( item in it.content){
                    // Unclaimed messages (claimStatus 0) get ptype 1 and every other status gets
                    // ptype 3. ptype 2 is reserved for the fixed rows, and the click handling
                    // depends on that.
                    if (item.claimStatus == 0){
                        item.ptype = 1
                    } else{
                        item.ptype = 3
                    }
                    mNotificationList.add(item)
                }
            }
        }
    }

    private fun addStableItem(messageList: CCNewNotificationBeanEntity){
        // When the server sends clapteam rows they replace the placeholder; otherwise a single
        // placeholder clapteam row with the current date is added.
        if ( !messageList.clapteam.content.isNullOrEmpty()){
            messageList.clapteam.content.forEach {
                it.ptype = 2
                mNotificationList.add(it)
            }
        }else{
            mNotificationList.add(CCNewNotificationContent(getString(R.string.Clapteam),getString(R.string.Expand_your_Clapteam_earn_rewards), FIX_ITEM_MSG_GROUP_CLAP_TEAM, LoginUtils.getDate(),0,2))
        }
        mNotificationList.add(CCNewNotificationContent(getString(R.string.comment),getString(R.string.No_One_has_Q_you_Yet), FIX_ITEM_MSG_GROUP_COMMENT,0L, 0, 2))
        // The comment row was just added, so it is the last row at this point. Reapplying the
        // cached comment here keeps its text and red tip after a refresh rebuilds the rows.
        mLastCommentInfo?.let { showRedTipsIfNeed(mNotificationList.last(), it) }
    }

    override fun onNotificationClaimRewardResult(bean: CCNotificationRewardBean) {
        refreshLocalData(bean)
    }

    private fun refreshLocalData(claimResult: CCNotificationRewardBean) {
        // Each reward item updates local state by its type; any type not listed here is ignored.
        claimResult.items.forEach {
            when(it.itemType){
                "diamond_treasure_chest","gold_treasure_chest","silver_treasure_chest","copper_treasure_chest","newbie_treasure_chest" -> {
                    // The chest types add to the locally stored chest count, so claiming 2 chests
                    // when the count is 3 leaves it at 5.
                    LoginUtils.setTreasureChestNum(LoginUtils.getTreasureChestNum() + it.itemQuantity)
                    Bus.send(CheckChestBoxTipsEvent())
                }
                "cent" -> {
                    // Cent and coin amounts are placed in different argument slots of the same
                    // event, with the booleans marking which currency changed.
                    Bus.send(RefreshMoneyTextEvent(false, 0, true, it.itemQuantity))
                }
                "coin" -> {
                    Bus.send(RefreshMoneyTextEvent(true, it.itemQuantity, false, 0))
                }
            }
        }
        //刷新列表
        getDataFromNet(true)
    }

    override fun onNotificationBatchClaimRewardResult(bean: CCNotificationRewardBean) {
        refreshLocalData(bean)
        //埋点批量领取按键
        mNotificationList.forEach {
            // Every row in mNotificationList, fixed rows included, is recorded as read under the
            // current user.
            UserNotificationStatisticsUtils.addMsgByUserId(LoginUtils.getUserId(),it.messageId)
        }
        if (!bean.items.isNullOrEmpty()){
            // The reward dialog opens only when the batch claim returned items; this activity is
            // the dialog's listener.
            MessageDilogShowUtils.showNotificationReWardDialog(this,3,0,bean.items,this)
        }
    }

    //领取信息埋点（列表单个领取按键埋点）、更新相应的item
    override fun clickListDoIt(messageId: Int) {
        // The message is recorded as read before the claim request goes out, so it is recorded
        // even if the claim fails.
        UserNotificationStatisticsUtils.addMsgByUserId(LoginUtils.getUserId(),messageId)
        mPresenter.notificationClaimReward(messageId)
    }

    // Left empty, so this dialog callback does nothing here.
    override fun clickClapTeamDoIt(messageId: Int) {

    }

    private var mUnclaimedNum = 0

    private fun setNotificationBatchClaimState(unclaimedNum: Int) {
        // Cached for onClick, which uses a count of zero to show a toast instead of asking the
        // presenter for a batch claim.
        mUnclaimedNum = unclaimedNum
        mCCNotificationBatchClaim.run {
            if (unclaimedNum == 0) {
                setBackgroundResource(R.drawable.common_color_26000000_radius_8_shape)
                text = getString(R.string.Claimed)
            } else {
                setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                text = getString(R.string.Claim_all)
            }
        }
        // The batch-claim layout is shown once the first refresh result sets the button state.
        mCCNotificationBatchClaimLayout.setNotGone(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true,true)
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true,true)
            }
            R.id.mCCNotificationBatchClaim -> {
                // With nothing unclaimed, a toast is shown and no request is sent.
                if (mUnclaimedNum == 0){
                    ToastUtils.showAccountToast(this,getString(R.string.All_Collected))
                }else{
                    mPresenter.notificationBatchClaimReward()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter holds only CCNewNotificationContent rows, since it is filled solely from the
        // filtered list.
        val item = adapter.data[position] as CCNewNotificationContent
        when (view.id) {
            R.id.mCCNewNotificationLayout -> {
                addMessageClick(item)
                // Fixed rows (ptype 2) open screens by their message group; all other rows are
                // routed by jumpPage.
                if (item.ptype == 2){
                    when(item.messageGroup){
                        FIX_ITEM_MSG_GROUP_CLAP_TEAM -> {
                            StartActivityUtils.internalStartActivity(this@CCNewNotificationActivity,CCOfficialNotificationActivity::class.java)
                        }
                        FIX_ITEM_MSG_GROUP_COMMENT -> {
                            startActForResult(this, "com.zj.rebuild.comment.ui.CCCommentCenterActivity", REQUEST_CODE_TO_COMMENT_CENTER)
                        }
                    }
                }else{
                    // An empty jumpPage or "notification_center" leads nowhere, so such rows only
                    // record the click event.
                    if (item.jumpPage.isNullOrEmpty()||item.jumpPage == "notification_center"){
                    }else {
                        //动态通知跳转，APP已经度过此类消息，设置红点为不可见,埋点
                        UserNotificationStatisticsUtils.addMsgByUserId(LoginUtils.getUserId(),item.messageId)
                        mAdapter.notifyItemChanged(position)
                        // After the item is rebound, the red tip view at that position is also
                        // hidden directly.
                        val currentRedTip = mAdapter.getViewByPosition(mCCNewNotificationRecyclerView, position, R.id.mCCNotificationTips) as AppCompatImageView
                        currentRedTip.setNotGone(false)
                        when(item.jumpPage){
                            "my_upload" -> {
                                startAct(this,"com.zj.rebuild.personal.upload.MyUploadActivity")
                            }
                            "challengeRule","challengeRanking","groupDetails", "challengeReward", "challenge" -> {
                                // These challenge pages all open through the group lookup, which
                                // needs ext.groupInfoId.
                                interestGroupQueryInfo(item)
                            }
                            "withdrawal_history" -> {
                                startAct(this, "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
                            }
                            "clapReceivedList" -> {
                                startAct(this,"com.zj.rebuild.user.UserClapReceivedActivity")
                            }
                            "listenerList" -> {
                                startAct(this,"com.zj.rebuild.user.UserAudienceActivity")
                            }
                            "lucky_man" -> {
                                Bus.send(JumpToDewuEvent())
                                // After the bus event is sent, every activity registered with
                                // AppNotificationManager is closed.
                                AppNotificationManager.getInstance().finishAllActivity()
                            }
                            "reward" ->{
                                // 去reward
                                Bus.send(JumpToMainEvent(2, item.messageType == "specialchest"))
                                AppNotificationManager.getInstance().finishAllActivity()
                            }
                            "clap_fund" -> {
                                startAct(this,"com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity")
                            }
                        }
                    }

                }
            }
                R.id.mCCNotificationClickBtn -> {
                    addMessageClick(item)
                 // Status 1 opens the reward dialog in mode 1 for this message and status 2 shows
                 // the collected toast; any other status does nothing.
                 when (item.claimStatus) {
                        1 -> {//领取
                            MessageDilogShowUtils.showNotificationReWardDialog(this, 1, item.messageId, item.reward,this)

                        }
                        2 -> {
                            ToastUtils.showAccountToast(this,getString(R.string.All_Collected))
                        }
                    }
                }
        }
    }

    private fun interestGroupQueryInfo(item: CCNewNotificationContent?) {
        if(item?.ext != null){
            // Navigation happens only when ext exists and has a non-empty groupInfoId, which is
            // passed as the "data" extra.
            if (!item.ext!!.groupInfoId.isNullOrEmpty()){
                startAct(this,"com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity","data" to item.ext!!.groupInfoId)
            }
        }
    }

    private fun addMessageClick(item: CCNewNotificationContent){
        SensorUtils.addMessageClickEvent(
            "notification",
            if (item.clickBarToJumpPage.isNullOrEmpty()) "" else item.clickBarToJumpPage,
            if (item.jumpPage.isNullOrEmpty() || item.jumpPage == "notification_center") "" else item.jumpPage,
            if (item.messageType.isNullOrEmpty()) "" else item.messageType,
            if (item.title.isNullOrEmpty()) "" else item.title
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //评论返回重置评论红点
        hideRedTipImmediately()
    }

    private fun hideRedTipImmediately() {
        if (mNotificationList.isNotEmpty()) {
            mNotificationList.firstOrNull { it.messageGroup == FIX_ITEM_MSG_GROUP_COMMENT }?.let {
                it.showRedTips = false
                // indexOf returns -1 when the adapter's data does not hold this row, and then no
                // item is redrawn.
                val position = mAdapter.data.indexOf(it)
                if (position >= 0) {
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Another part of the app may have changed the shared clapteam lastId; if so, the rows are
        // redrawn before the reload.
        if (mCurrLatsId != MessageConstant.mClapTeamLastId) {
            mAdapter.notifyDataSetChanged()
        }
        // Reloads from page 1 every time the activity resumes, including on return from screens
        // opened by item clicks.
        getDataFromNet(true)

    }

    private fun getLastComment() {
        CommentCenterApi.getLastComment { _, info, _ ->
            mLastCommentInfo = info
            info?.let {
                if (mNotificationList.isNotEmpty()){
                    // Index 1 is the comment row only when exactly one clapteam row precedes it.
                    showRedTipsIfNeed(mNotificationList[1], it)
                }
            }
        }
    }

    private fun showRedTipsIfNeed(commentBean: CCNewNotificationContent, comment: LastCommentBean) {
        commentBean.lastCommentBean = comment
        // The row text falls back to the empty-state string when the cached comment has no
        // content.
        commentBean.content = comment.content ?: getString(R.string.No_One_has_Q_you_Yet)
        // The red tip is shown only when the cached comment is newer than the stored read time;
        // for example, a comment time of 2000 against a read time of 1500 shows it. With no cached
        // comment, 0 is compared instead.
        commentBean.showRedTips = (mLastCommentInfo?.commentTime ?: 0L) > LoginUtils.getLastReadCommentTimestamp()
        mAdapter.notifyItemChanged(1)
    }
}
