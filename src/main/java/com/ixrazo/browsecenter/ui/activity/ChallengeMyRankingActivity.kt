/*
 * Shows one challenge's ranking video list, with a player on top and a bottom drawer that holds
 * the user's own entries and vote records. initData reads the challenge id, group id and title
 * from the intent. It then starts three loads: the paged ranking list through the presenter, the
 * reward rules through ChallengeHistoryApi, and the user's own videos, which go to
 * ChallengeMyRankingFragment. Presenter results arrive through the ChallengeMyRankingView
 * callbacks, which fill the adapter ten items per page and switch the multi-state view between
 * loading, content, empty and error. Row clicks, drawer picks and player callbacks all lead to
 * MyRankingController.play and to the isSelected flags kept on the adapter's items.
 */
package com.ixrazo.browsecenter.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.data.protocol.RewardRule
import com.ixrazo.baselibrary.event.RemoveSelectionStatusEvent
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerChallengeMyRankingComponent
import com.ixrazo.browsecenter.injection.module.ChallengeMyRankingModule
import com.ixrazo.browsecenter.presenter.ChallengeMyRankingPresenter
import com.ixrazo.browsecenter.presenter.view.ChallengeMyRankingView
import com.ixrazo.browsecenter.ui.adapter.ChallengeMyRankingAdapter
import com.ixrazo.browsecenter.ui.fragment.ChallengeMyRankingFragment
import com.ixrazo.browsecenter.utils.WhiteLoadMoreView
import com.zj.provider.common.widget.customview.DrawerLayout
import com.zj.provider.proctol.VotesDataIn
import com.zj.provider.service.challenge.api.ChallengeHistoryApi
import com.zj.provider.service.challenge.beans.ChallengeMyVoteRecordItemBean
import com.zj.provider.service.challenge.beans.ChallengeRankingBean
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.rebuild.challenge.votes.popup.GetVotesDialog
import com.zj.rebuild.common.controllers.MyRankingController
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.browse_challenge_my_ranking_activity_layout.*
import java.util.UUID

/**
 * Acts as the RankingVideoEvent for MyRankingController, so the controller reads ids, paths and
 * titles of ChallengeRankingItemBean through the overrides below and reports playback, claps and
 * completion back here.
 */
@PageName("interest_active")
class ChallengeMyRankingActivity :
  BaseMvpActivity<ChallengeMyRankingPresenter>(),
  ChallengeMyRankingView,
  View.OnClickListener,
  BaseQuickAdapter.OnItemChildClickListener,
  ChallengeMyRankingFragment.ChallengeMyRankingDialogSelectListener,
  BaseQuickAdapter.RequestLoadMoreListener,
  MyRankingController.RankingVideoEvent<ChallengeRankingItemBean> {

  companion object {

    val TAG: String = ChallengeMyRankingActivity::class.java.simpleName

    /**
     * Intent extra keys read in initData: the challenge id must be put as an Int and the title and
     * group id as Strings, because initData reads them with getIntExtra and getStringExtra.
     */
    val JUMP_TYPE_TITLE = "jump_type_title"

    val JUMP_TYPE_CHALLENGE_ID = "jump_type_challenge_id"

    val JUMP_TYPE_GROUPINFO_ID = "jump_type_groupinfo_id"
  }

  /**
   * Stays 0 when the intent has no challenge id, and is then sent as-is to every query.
   */
  private var mChallengeId = 0

  internal var mGroupInfoId: String = ""

  private var mGroupInfoTitle: String = ""

  private val mLayoutManager by lazy {
    LinearLayoutManager(this)
  }

  private val mAdapter by lazy {
    ChallengeMyRankingAdapter(0)
  }

  /**
   * Zero-based index of the next ranking page to request; a refresh resets it to 0 and each
   * non-empty result adds one.
   */
  private var mPageNum = 0

  private var mBottomRankingFragment: ChallengeMyRankingFragment? = null

  /**
   * Stays null until queryChallengeById returns, and while null addRewardRuleForItem changes no
   * item.
   */
  private var mChallengeRewardRules: List<RewardRule>? = null

  private var rankingVideoController: MyRankingController<ChallengeRankingItemBean>? = null

  private var mDrawerLayout: DrawerLayout? = null

  /**
   * 我的参赛视频列表
   */
  private lateinit var mDialogVideoDataList: ArrayList<ChallengeRankingItemBean>

  /**
   * 当前播放的视频
   */
  private var mCurPlayingVideo: VotesDataIn? = null

  /**
   * 抽屉的初始高度
   */
  private var mInitialHeight = 0

  /**
   * 菜单弹出条件下Drawer的height
   */
  private var mDrawerPeekHeight = 0

  /**
   * 菜单弹出最大的height
   */
  private var mDrawerMaxHeight = 0

  override fun setContent(): Any = R.layout.browse_challenge_my_ranking_activity_layout

  /**
   * Finds the playing item in the ranking list by sourceId; when it is found the row is
   * highlighted, and when data is null or absent every highlight is cleared.
   */
  override fun onDataPlaying(data: ChallengeRankingItemBean?) {
    val curSelectPosition = data?.let {
      mAdapter.data.indexOfFirst { item -> item.sourceId == data.sourceId }
    } ?: -1
    if (data != null && curSelectPosition in 0..mAdapter.itemCount) {
      notifyDataSelectType(curSelectPosition)
    } else {
      removeNotifyDataSelectType()
    }
    // Only a non-null item replaces mCurPlayingVideo and fills the controller's avatar, name and
    // title views.
    data?.let {
      mCurPlayingVideo = it
      rankingVideoController?.ivHeadPic?.let { view ->
        val url = data.userAvatar.getCompleteImageUrl()
        Glide.with(this).load(url).circleCrop().into(view)
      }
      rankingVideoController?.tvTitle?.text = data.userName
      rankingVideoController?.tvDesc?.text = data.videoTitle
    }
  }

  /**
   * 点赞状态回调
   */
  override fun onClaps(isClaps: Boolean, data: ChallengeRankingItemBean) {
    // Sends the analytics click, reports CLAP or DEL_CLAP to the presenter, and then updates the
    // local counts in both lists without waiting for the server.
    val uniqueId = data.sourceId
    data.isClap = isClaps
    if (isClaps) {
      SensorUtils.addElementClickEvent(
        "video_clap",
        "interest_active",
        mGroupInfoTitle,
        data.userId,
        "VIDEO",
        data.sourceId,
        "clap"
      )
      mPresenter.behaviorEvent("CLAP", uniqueId)
      modifyStateToList("CLAP", uniqueId)
    } else {
      SensorUtils.addElementClickEvent(
        "video_clap",
        "interest_active",
        mGroupInfoTitle,
        data.userId,
        "VIDEO",
        data.sourceId,
        "no_clap"
      )
      mPresenter.behaviorEvent("DEL_CLAP", uniqueId)
      modifyStateToList("DEL_CLAP", uniqueId)
    }
  }

  /**
   * 关闭页面回调
   */
  override fun finish() {
    // Stops playback before the activity finishes so the controller does not keep playing while
    // the page closes.
    rankingVideoController?.stop()
    super.finish()
  }

  override fun injectComponent() {
    DaggerChallengeMyRankingComponent.builder().activityComponent(activityComponent).challengeMyRankingModule(
      ChallengeMyRankingModule()
    ).build().inject(this)
    // The presenter needs its view set here, before initData starts any request whose result comes
    // back through this activity.
    mPresenter.mView = this
  }

  override fun initView() {

    // The status bar is made transparent, so the head layout gets top padding to keep it below the
    // status bar.
    ImmersionBar.with(this)
      .transparentStatusBar()
      .statusBarDarkFont(false)
      .init()
    val headLayout = findViewById<View>(R.id.mChallengeMyRankingHeadLayout)
    StatusBarUtil.setOnlyPadding(this, headLayout)

    rankingVideoController = findViewById(R.id.myRankingController)

    // The drawer fragment is created and added here, and initData and setListener call into it
    // through this reference.
    mBottomRankingFragment = ChallengeMyRankingFragment()
    supportFragmentManager
      .beginTransaction()
      .add(R.id.fragment_stub, mBottomRankingFragment!!)
      .commit()

    mDrawerLayout = findViewById(R.id.challenge_my_ranking_drawer)

    mDrawerLayout?.setDrawerListener(object : DrawerLayout.DrawerListener {
      override fun drawerOpened() {
      }

      override fun drawerClosed() {
      }
    })
    mChallengeMyRankingRecyclerView.layoutManager = mLayoutManager
    mChallengeMyRankingRecyclerView.adapter = mAdapter
  }

  override fun initData() {
    // Must run before the fragment's vote-list callback reads mDialogVideoDataList; a lateinit
    // field read before this throws.
    mDialogVideoDataList = ArrayList()
    mGroupInfoTitle = intent.getStringExtra(JUMP_TYPE_TITLE) ?: ""
    mChallengeId = intent.getIntExtra(JUMP_TYPE_CHALLENGE_ID, 0)
    mGroupInfoId = intent.getStringExtra(JUMP_TYPE_GROUPINFO_ID) ?: ""
    mChallengeMyRankingTitle.text = mGroupInfoTitle

    mChallengeMyRankingTitleDrawable.setNotGone(true)
    mChallengeMyRankingTitleDrawable.setImageResource(R.drawable.rank_icon) // 改变drawable的样式

    // Peek height is a fixed 56dp and the cap is half the screen, e.g. 1200px on a 2400px-tall
    // screen.
    mDrawerPeekHeight = SizeUtils.dp2px(this, 56f)
    mDrawerMaxHeight = (SizeUtils.getScreenHeight(this) * 0.5).toInt()

    // true starts from page 0 and shows the loading state.
    getDataFromNet(true)
    rankingVideoController?.setVideoEventListener(this)

    mBottomRankingFragment?.setChallengeId(mChallengeId)

    getChallengeRewardRules()

    getUserRankingData()
  }

  override fun setListener() {
    mChallengeMyRankingBack.setOnClickListener(this)
    mChallengeMyRankingJoin.setOnClickListener(this)
    mBottomRankingFragment?.setChallengeRankingSelectListener(this)
    mBottomRankingFragment?.setOnVoteListLoadedListener(object : ChallengeMyRankingFragment.OnVoteListLoadListener {
      // Runs once the fragment has its vote records and decides whether the drawer opens or the
      // join button appears.
      override fun onVoteListLoaded(voteNum: Int) {
        Log.d(TAG, "onVoteListLoaded: mDialogVideoDataList : ${mDialogVideoDataList.size}, VoteNum = $voteNum")
        findViewById<View>(R.id.mMyRankingDialogLine)?.let {
          // The divider shows only when there is more than one own video or more than one vote;
          // with one video and no votes it stays hidden, which changes the height measured next.
          it.setNotGone(mDialogVideoDataList.size > 1 || voteNum > 1)
        }
        measureDrawerLayoutInitHeight()
        // With no own videos and no votes the drawer stays closed and only the join button is
        // offered.
        if (mDialogVideoDataList.isEmpty() && voteNum == 0) {
          //没有数据和投票记录的时候，显示参赛按钮
          findViewById<View>(R.id.mChallengeMyRankingJoin)?.setNotGone(true)
        } else {
          //有投票记录或者有数据时，弹出菜单
          mDrawerLayout?.post {
            mDrawerLayout?.show(mInitialHeight, mDrawerPeekHeight, mDrawerMaxHeight)
          }
        }
      }
    })

    // Scrolling to the end of the list calls onLoadMoreRequested, which asks for the next page.
    mAdapter.setOnLoadMoreListener(this, mChallengeMyRankingRecyclerView)
    mAdapter.onItemChildClickListener = this

    // Both retry buttons inside the error layouts send clicks to onClick, where each one refreshes
    // from page 0.
    val netWorkErrorView = mMyRankingStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
    netWorkErrorView?.run {
      findViewById<View>(R.id.mCommonNetWorkErrorDetectedGrayBtn)?.setOnClickListener(this@ChallengeMyRankingActivity)
    }
    val errorView = mMyRankingStateView.getView(CcMultiStateView.ViewState.ERROR)
    errorView?.run {
      findViewById<View>(R.id.mCommonUnknownErrorDetectedGrayBtn)?.setOnClickListener(this@ChallengeMyRankingActivity)
    }
    mAdapter.setLoadMoreView(WhiteLoadMoreView())
    // When the vote layout reports no votes left, any open GetVotesDialog is closed and a new one
    // is built for the playing video; nothing opens if no video has played yet.
    rankingVideoController?.voteLayout
      ?.setOnRemainVoteOverListener {
        if (mGetVotesDialog?.isShowing == true) {
          mGetVotesDialog?.close()
        }
        mCurPlayingVideo?.let {
          mGetVotesDialog = GetVotesDialog(
            act = this@ChallengeMyRankingActivity,
            pageName = "interest_active",
            data = it,
            event = object : GetVotesDialog.OnVotesEvent {
              override fun onGetMoreVotes(hasChanged: Boolean) {
                // Re-reads vote count and rank only when the dialog reports a change.
                if (hasChanged) {
                  rankingVideoController?.voteLayout?.getCurSourceVoteAndRank()
                }
              }
            }
          )
          mGetVotesDialog?.show()
        }
      }
  }

  /**
   * Gives the controller the adapter's live list, so the controller sees later pages as they are
   * added.
   */
  override fun getDataList(): MutableList<ChallengeRankingItemBean> {
    return mAdapter.data
  }

  /**
   * Items match by sourceId, but two nulls are reported as not equal.
   */
  override fun equals(d1: ChallengeRankingItemBean?, d2: ChallengeRankingItemBean?): Boolean {
    if (d1 == null && d2 == null) return false
    return d1?.sourceId == d2?.sourceId
  }

  override fun getPageTitle(data: ChallengeRankingItemBean?): String? = "interest_active"

  override fun getDuration(data: ChallengeRankingItemBean?): String? = ""

  override fun getSourceId(data: ChallengeRankingItemBean?): String? {
    return data?.sourceId
  }

  override fun getTypeName(data: ChallengeRankingItemBean?): String? {
    return "VIDEO"
  }

  /**
   * A null item gets a random UUID, so it never matches any other item's id.
   */
  override fun getUniqueId(d: ChallengeRankingItemBean?): Any {
    return d?.sourceId ?: UUID.randomUUID().toString()
  }

  override fun getPath(data: ChallengeRankingItemBean): String {
    return data.videoUrl
  }

  override fun getVideoTitle(data: ChallengeRankingItemBean?): String? {
    return data?.videoTitle
  }

  override fun getInterestGroupName(data: ChallengeRankingItemBean?): String? {
    return mGroupInfoTitle
  }

  override fun getUserId(data: ChallengeRankingItemBean?): String? {
    return data?.userId
  }

  /**
   * Fills the vote layout with the item's challenge data and sets the analytics parameters used
   * for its votes.
   */
  override fun showVoteComponent(data: ChallengeRankingItemBean?) {
    data?.let { dataIn ->
      rankingVideoController?.voteLayout?.setUpChallengeInfo(dataIn, true)
      rankingVideoController?.setVoteAnalyticParams("interest_active", dataIn.groupName, dataIn.userId)
    }
  }

  private fun goOtherCenterPage(data: ChallengeRankingItemBean?) {

    // On a null item the safe call makes rank "null", and the userId and sourceId strings below
    // become "null" the same way.
    val rank: String? = data?.rank.toString()
    SensorUtils.addElementClickEvent(
      "video_user_head",
      "interest_history",
      mGroupInfoTitle,
      data?.userId.toString(),
      "VIDEO",
      data?.sourceId.toString(),
      rank
    )

    // A null item or userId gives 0; the profile opens only when the click passes DoubleClickUtils
    // and the target is not the logged-in user.
    val targetId = data?.userId?.toInt() ?: 0
    if (DoubleClickUtils.isCanDoubleClick() && LoginUtils.getUserId() != targetId) {
      startAct("com.zj.rebuild.personal.PersonalInfoActivity", "target_user_id" to targetId)
    }
  }

  private fun showUploadMethodSelectionDialog(v: View) {
    SensorUtils.addElementClickEvent(
      "upload_video",
      "interest_active",
      mGroupInfoTitle
    )
    applicationStorageAuthority {
      UploadMethodPop.show(v, false, mGroupInfoId)
    }
  }

  /**
   * The back button finishes the activity, the join button opens the upload choice, and both error
   * buttons reload from page 0.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.mChallengeMyRankingBack -> {
        finish()
      }

      R.id.mChallengeMyRankingJoin -> {
        showUploadMethodSelectionDialog(v)
      }

      R.id.mCommonNetWorkErrorDetectedGrayBtn -> {
        getDataFromNet(true)
      }

      R.id.mCommonUnknownErrorDetectedGrayBtn -> {
        getDataFromNet(true)
      }
    }
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    adapter.run {
      // The adapter holds only ChallengeRankingItemBean, so the cast matches the list's contents.
      val data = adapter.data[position] as ChallengeRankingItemBean
      when (view.id) {
        R.id.myRankingItemLayout -> {
          val rank = data.rank
          SensorUtils.addElementClickEvent(
            "interest_active_video",
            "interest_active",
            mGroupInfoTitle,
            data.userId,
            "VIDEO",
            data.sourceId,
            rank.toString()
          )
          // Highlights the row and plays it; the vote layout is hidden when the clicked video is
          // not the one already playing, because its vote data belongs to the old video.
          notifyDataSelectType(position)
          rankingVideoController?.play(data)
          if (!TextUtils.equals(data.sourceId, mCurPlayingVideo?.uniqueId)) {
            rankingVideoController?.voteLayout?.hide()
          }
        }

        R.id.mUserRankingTopPictureView -> {
          goOtherCenterPage(data)
        }
      }
    }
  }

  /**
   * 获取当前活动的排名奖励数据
   */
  private fun getChallengeRewardRules() {
    // Rules may arrive before or after ranking pages, so they are applied here to items already
    // loaded, and onChallengeQueryVideosResult applies them to every later page.
    ChallengeHistoryApi.queryChallengeById(mChallengeId) { _, bean, _ ->
      bean?.let {
        mChallengeRewardRules = it.rewardRules
        addRewardRuleForItem(mAdapter.data)
        mAdapter.notifyDataSetChanged()
      }
    }
  }

  private fun getDataFromNet(isRefresh: Boolean) {
    // A refresh shows the loading state and restarts paging at page 0; a load-more keeps mPageNum
    // and asks for the next page of 10.
    if (isRefresh) {
      mMyRankingStateView.viewState = CcMultiStateView.ViewState.LOADING
      mPageNum = 0
    }
    mPresenter.videoReadChallengeQueryVideosInChallenge(
      mChallengeId,
      mPageNum,
      10,
      isRefresh
    )
  }

  private fun getUserRankingData() {
    // Requests only the first 10 of the user's own videos in this challenge; no later page is
    // asked for.
    mPresenter.videoReadChallengeQueryMyVideosInChallenge(mChallengeId, 0, 10)
  }

  /**
   * 计算当前视频的排名奖励
   */
  private fun addRewardRuleForItem(content: List<ChallengeRankingItemBean>) {
    // A rule fits when first <= rank <= end; e.g. rank 5 with rules 1..3 and 4..10 takes the
    // second rule. When ranges overlap the last matching rule wins, and an item whose rank fits no
    // rule keeps its old rewardRule.
    content.forEach {
      val rank = it.rank
      mChallengeRewardRules?.forEach { rewardRule ->
        val first = rewardRule.first
        val end = rewardRule.end
        if (rank <= end && first <= rank) {
          it.rewardRule = rewardRule
        }
      }
    }
  }

  /**
   * 查询榜单视频成功
   */
  override fun onChallengeQueryVideosResult(bean: ChallengeRankingBean, isRefresh: Boolean) {
    // An empty page ends load-more; the empty state shows only if the list is still empty, so a
    // short final page keeps the existing rows.
    if (bean.content.isNullOrEmpty()) {
      mAdapter.loadMoreEnd()
      if (mAdapter.data.isNullOrEmpty()) {
        mMyRankingStateView.viewState = CcMultiStateView.ViewState.EMPTY
      }
      return
    }
    if (mMyRankingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
      mMyRankingStateView.viewState = CcMultiStateView.ViewState.CONTENT
    }

    // A refresh drops old rows before the new page is added, so repeated refreshes do not stack
    // duplicates.
    if (isRefresh) {
      mAdapter.data.clear()
      mAdapter.notifyDataSetChanged()
    }
    addRewardRuleForItem(bean.content)
    mAdapter.addData(bean.content)
    // A full page of 10 allows another load-more; fewer than 10 marks the end, e.g. 7 items on
    // page 2 stops paging.
    mPageNum++

    if (bean.content.size >= 10) {
      mAdapter.loadMoreComplete()
    } else {
      mAdapter.loadMoreEnd()
    }

    // Autoplay starts only after a refresh, not after each load-more page.
    if (isRefresh) {
      rankingVideoController?.startAutoPlay()
    }
  }

  /**
   * 查询我的榜单视频成功
   */
  override fun onChallengeQueryMyVideosResult(bean: ChallengeRankingBean?) {
    // Own videos are appended, then the whole list is passed to the drawer fragment, which is then
    // asked to load the vote records.
    bean?.let {
      mDialogVideoDataList.addAll(it.content)
    }
    mBottomRankingFragment?.updateBottomRankingUI(mDialogVideoDataList)
    mBottomRankingFragment?.getMyVoteData()
  }

  /**
   * 查询榜单视频失败
   */
  override fun onChallengeQueryVideosErrorResult(isNetWorkErr: Boolean) {
    // A failed later page only marks load-more as failed and keeps the rows already shown; a
    // failed first page replaces the screen with the network or general error state.
    if (mPageNum > 0) {
      mAdapter.loadMoreFail()
      return
    }
    mMyRankingStateView.viewState = if (isNetWorkErr) {
      CcMultiStateView.ViewState.NETWORK_ERROR
    } else {
      CcMultiStateView.ViewState.ERROR
    }
  }

  /**
   * 修改榜单列表中视频的点赞数并刷新显示
   */
  private fun modifyClapStateToList(eventType: String, sourceId: String?) {
    // Updates the row's bean and, if that row is on screen, its clap count text directly instead
    // of rebinding the whole list.
    val index = mAdapter.data.indexOfLast { it.sourceId == sourceId }
    if (index == -1) {
      return
    }
    val rankingDataBean: ChallengeRankingItemBean = mAdapter.data[index]
    // Adapter positions include header views, so the header count is added to the data index.
    val viewByPosition = mAdapter.getViewByPosition(
      mChallengeMyRankingRecyclerView,
      index + mAdapter.headerLayoutCount,
      R.id.myRankingClapCountText
    )
    val challengeClapText = viewByPosition as? AppCompatTextView
    when (eventType) {
      "CLAP" -> {
        rankingDataBean.clapCount = rankingDataBean.clapCount + 1
      }

      "DEL_CLAP" -> {
        // Removing a clap never goes below zero: a count of 0 stays 0.
        rankingDataBean.clapCount = if (rankingDataBean.clapCount < 1) 0 else rankingDataBean.clapCount - 1
      }
    }
    challengeClapText?.text = StringUtils.num2k(rankingDataBean.clapCount)
  }

  /**
   * 各种点赞操作修改弹框中数据
   */
  private fun modifyStateToList(eventType: String, sourceId: String?) {
    // A null or empty sourceId changes neither list.
    if (sourceId.isNullOrEmpty()) {
      return
    }
    // 相关控件状态修改 -- 操作列表中的数据，以及重新渲染布局
    modifyClapStateToList(eventType, sourceId)
    // 同步修改我的视频列表中的点赞数
    modifyUserClapStateToList(eventType, sourceId)
  }

  private fun modifyUserClapStateToList(eventType: String, sourceId: String?) {
    // Keeps the drawer's copy of the user's own video in step with the ranking list; videos not in
    // the drawer list are skipped.
    val index = mDialogVideoDataList.indexOfLast { it.sourceId == sourceId }
    if (index == -1) {
      return
    }
    val videoData: ChallengeRankingItemBean = mDialogVideoDataList[index]
    when (eventType) {
      "CLAP" -> {
        videoData.clapCount = videoData.clapCount + 1
      }

      "DEL_CLAP" -> {
        videoData.clapCount = if (videoData.clapCount < 1) 0 else videoData.clapCount - 1
      }
    }
  }

  /**
   * Exactly one row is flagged as selected and the list is redrawn; a position outside the list
   * clears every flag.
   */
  private fun notifyDataSelectType(position: Int) {
    // 设置选中状态并刷新显示
    mAdapter.data.forEachIndexed { index, rankingDataBean ->
      rankingDataBean.isSelected = index == position
    }
    mAdapter.notifyDataSetChanged()
  }

  private fun removeNotifyDataSelectType() {
    mAdapter.data.forEachIndexed { _, rankingDataBean ->
      rankingDataBean.isSelected = false
    }
    mAdapter.notifyDataSetChanged()
  }

  override fun onResume() {
    super.onResume()
    rankingVideoController?.onResume()
  }

  override fun onPause() {
    // The controller pauses before the activity does and resumes after it, so playback follows the
    // page's visible life.
    rankingVideoController?.onPause()
    super.onPause()
  }

  override fun onLoadMoreRequested() {
    getDataFromNet(false)
  }

  override fun onCompletedVideo() {
    // When a video ends, the RemoveSelectionStatusEvent is broadcast on the Bus and the vote
    // layout is hidden.
    Bus.send(RemoveSelectionStatusEvent())
    rankingVideoController?.voteLayout?.hide()
  }

  /**
   * Bottom Sheet 数据点了
   */
  override fun selectVideo(videoBean: VotesDataIn) {
    // Picks from the drawer are ignored until the ranking list is showing content.
    if (mMyRankingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
      return
    }
    (mCurPlayingVideo as? ChallengeRankingItemBean)?.isSelected = false

    mAdapter.notifyDataSetChanged()
    if (videoBean is ChallengeRankingItemBean) {
      rankingVideoController?.play(videoBean)
    } else if (videoBean is ChallengeMyVoteRecordItemBean) {
      // A vote record is played through the matching ranking item when one exists, so selection
      // and clap updates apply to the same bean; otherwise a temporary bean is built from the
      // record.
      val bean = mAdapter.data.lastOrNull { videoBean.sourceId == it.sourceId }
      if (bean == null) {
        val tempRankingItemBean = ChallengeRankingItemBean()
        val isSuccess = mapPlayableData(tempRankingItemBean, videoBean)
        if (isSuccess) {
          rankingVideoController?.play(tempRankingItemBean)
        } else {
          // When conversion fails nothing plays, and the vote layout and drawer are left as they
          // are.
          return
        }
      } else {
        rankingVideoController?.play(bean)
      }
    }
    if (!TextUtils.equals(videoBean.uniqueId, mCurPlayingVideo?.uniqueId)) {
      rankingVideoController?.voteLayout?.hide()
    }

    // The drawer closes after a successful pick so the player is visible.
    mDrawerLayout?.closeDrawer()
  }

  /**
   * 将投票记录转换为可播放的榜单数据，缺少必要字段时返回false
   */
  private fun mapPlayableData(
    tempRankingItemBean: ChallengeRankingItemBean,
    videoBean: ChallengeMyVoteRecordItemBean
  ): Boolean {
    // Copies fields in order; a null userId, group name, video URL or cover returns false, leaving
    // the temporary bean partly filled, and selectVideo then drops it.
    tempRankingItemBean.videoTitle = videoBean.videoTitle
    tempRankingItemBean.sourceId = videoBean.sourceId
    tempRankingItemBean.userId = videoBean.userId ?: return false
    tempRankingItemBean.groupName = videoBean.insGroupName ?: return false
    tempRankingItemBean.challengeId = videoBean.challengeId
    tempRankingItemBean.userName = videoBean.userName
    tempRankingItemBean.groupInfoId = videoBean.groupInfoId
    tempRankingItemBean.videoUrl = videoBean.videoUrl ?: return false
    tempRankingItemBean.videoCover = videoBean.videoCover ?: return false
    tempRankingItemBean.userAvatar = videoBean.userAvatar
    return true
  }

  /**
   * 测量DrawerLayout实例高度
   */
  private fun measureDrawerLayoutInitHeight() {
    // Inflates one ranking row with no parent and measures it unconstrained to get its natural
    // height.
    val itemView = layoutInflater.inflate(R.layout.browse_challenge_my_ranking_item_layout, null)
    itemView?.run {
      measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
    }
    // With the divider visible the drawer opens at peek plus one row, e.g. 168px + 240px = 408px,
    // and keeps its half-screen maximum.
    if (findViewById<View>(R.id.mMyRankingDialogLine)?.visibility == View.VISIBLE) {
      //item + handleBar
      mInitialHeight = mDrawerPeekHeight + itemView.measuredHeight
      return
    }
    // Without the divider the divider's measured height is subtracted, and the maximum is set
    // equal to the opening height, so the drawer cannot be pulled taller.
    mInitialHeight = mDrawerPeekHeight + itemView.measuredHeight - (findViewById<View>(R.id.mMyRankingDialogLine)?.measuredHeight
      ?: 0)
    mDrawerMaxHeight = mInitialHeight
  }

  private var mGetVotesDialog: GetVotesDialog<VotesDataIn>? = null
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_BACK -> {
        // Back closes an open GetVotesDialog and consumes the key, so the activity stays open;
        // otherwise the default back handling runs.
        if (mGetVotesDialog?.isShowing == true) {
          mGetVotesDialog?.close()
          return true
        }
        return super.onKeyDown(keyCode, event)
      }

      else -> {
        return super.onKeyDown(keyCode, event)
      }
    }
  }
}
