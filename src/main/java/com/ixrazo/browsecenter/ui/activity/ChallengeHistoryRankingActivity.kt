/*
 * Shows one past challenge period with a header controller for the period's clip, title and dates,
 * a paged ranking list, and the current user's own ranked videos, which open in a dialog. The
 * period comes from a serialized record in the intent or, failing that, is fetched by a
 * challengeId extra. Either way getRemoteDataByChallengeId fills the header and starts two
 * presenter queries. The presenter answers through onChallengeQueryVideosResult, which appends a
 * page and advances mPageNum, and through onChallengeQueryMyVideosResult, which fills the user row
 * and the dialog's list. The adapter's load-more hook repeats the page query with the current
 * mPageNum, and the header controller follows the activity's resume, pause and finish.
 */
package com.ixrazo.browsecenter.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerChallengeHistoryRankingComponent
import com.ixrazo.browsecenter.injection.module.ChallengeHistoryRankingModule
import com.ixrazo.browsecenter.presenter.ChallengeHistoryRankingPresenter
import com.ixrazo.browsecenter.presenter.view.ChallengeHistoryRankingView
import com.ixrazo.browsecenter.ui.adapter.ChallengeHistoryRankingAdapter
import com.ixrazo.browsecenter.utils.WhiteLoadMoreView
import com.ixrazo.browsecenter.widgets.dialog.ChallengeHistoryRankingDialog
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.challenge.api.ChallengeHistoryApi
import com.zj.provider.service.challenge.beans.ChallengeRankingBean
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import com.zj.provider.service.challenge.beans.ChallengeRecordItemBean
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.browse_history_ranking_activity_layout.*

@PageName("interest_history")
class ChallengeHistoryRankingActivity : BaseMvpActivity<ChallengeHistoryRankingPresenter>(),
    ChallengeHistoryRankingView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter by lazy { ChallengeHistoryRankingAdapter(0) }

    // Index of the next ranking page to request; it rises only after a non-empty page arrives, so
    // an empty reply never skips a page.
    private var mPageNum = 0
    // Set from the record in setHistoryRankingInfo; every query sends it, so it stays 0 until a
    // record has been applied.
    private var mChallengeId = 0
    // The dialog's minimum height, set to 120dp in pixels in initView.
    private var mDialogHeight = 0
    // Recomputed each time the dialog opens from the number of the user's videos.
    private var mDialogMaxHeight = 0
    private var mGroupName: String = ""

    private var mContentView: LinearLayout? = null
    private var mLoadingView: BaseLoadingView? = null
    // Created in initData; showUserHistoryRankingDialog and onChallengeQueryMyVideosResult both
    // read it, so they depend on initData having run.
    private lateinit var mDialogVideoDataList: MutableList<ChallengeRankingItemBean>

    override fun injectComponent() {
        DaggerChallengeHistoryRankingComponent.builder()
            .activityComponent(activityComponent)
            .challengeHistoryRankingModule(ChallengeHistoryRankingModule())
            .build()
            .inject(this)

        // mPresenter is filled by inject(this), so the view link can only be set after injection;
        // the presenter's result callbacks reach this activity through it.
        mPresenter.mView = this
    }

    override fun setContent(): Any = R.layout.browse_history_ranking_activity_layout

    /** 居中标题 */
    private fun centerTitle() {
        // The cast needs the title's parent to be a RelativeLayout. Dropping END_OF lets
        // CENTER_HORIZONTAL take effect without the title being pushed past its sibling.
        val layoutParams = mChallengeMyRankingTitle.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.END_OF)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mChallengeMyRankingTitle.layoutParams = layoutParams
    }

    /** 获取数据 */
    private fun getDataFromNet() {
        // Page size 10 matches the threshold in onChallengeQueryVideosResult that decides whether
        // more pages may exist.
        mPresenter.videoReadChallengeQueryVideosInChallenge(mChallengeId, mPageNum, 10)
    }

    /** 获取用户视频排行数据 */
    private fun getMyVideosInChallengeNet() {
        // Only page 0 with size 10 is requested, and no load-more exists for this list.
        mPresenter.videoReadChallengeQueryMyVideosInChallenge(mChallengeId, 0, 10)
    }

    /** 获取某期的记录详情 */
    internal fun getRemoteDataByChallengeId(data: ChallengeRecordItemBean) {
        // Shows the content and clears the loading view before any query returns.
        mContentView?.setNotGone(true)
        mLoadingView?.setMode(DisplayMode.NONE)
        setHistoryRankingInfo(data)
        getDataFromNet()
        getMyVideosInChallengeNet()
    }

    /** 跳转排行榜中的人的个人中心 */
    private fun goOtherCenterPage(data: ChallengeRankingItemBean?) {
        SensorUtils.addElementClickEvent(
            "video_user_head",
            "interest_history",
            mGroupName,
            data?.userId.toString(),
            "VIDEO",
            data?.sourceId.toString(),
            data?.rank.toString()
        )
        // A missing item or user id falls back to 0. Navigation happens only when DoubleClickUtils
        // allows it and the tapped user is not the logged-in user.
        val otherId = data?.userId?.toInt() ?: 0
        if (DoubleClickUtils.isCanDoubleClick() && LoginUtils.getUserId() != otherId) {
            startAct("com.zj.rebuild.personal.PersonalInfoActivity", "target_user_id" to otherId)
        }
    }

    /** 设置某期数据 */
    private fun setHistoryRankingInfo(data: ChallengeRecordItemBean?) {
        // A null record leaves the id and group name unchanged.
        if (data == null) return
        mChallengeId = data.id
        mGroupName = data.groupName.toString()

        mChallengeMyRankingTitle.text =
            resources.getString(R.string.challenge_history_reward_ranking)
        centerTitle()

        mChallengeHistoryController.setAnalyticsParam(
            groupName = mGroupName,
            typeName = "VIDEO",
            pageTitle = "interest_history"
        )
        // A missing clip or cover is passed on as an empty string.
        mChallengeHistoryController.setData(data.clipsVideo ?: "", data.clipsVideoCover ?: "")
        mChallengeHistoryController.setTvChallengeTitle(data.groupName)
        mChallengeHistoryController.setTvChallengeDate(data.startTime, data.stopTime)
    }

    /** 设置用户最高名次视频数据 */
    private fun setUserInfoData(userInfo: ChallengeRankingItemBean?) {
        // 头像
        if (userInfo?.userAvatar.isNullOrEmpty()) {
            // A null or empty avatar falls back to the default head picture path.
            myJoinRankingHeaderImage.loadUrl("headpic/default.png")
        } else {
            // The isNullOrEmpty check above guarantees the avatar is non-null here.
            myJoinRankingHeaderImage.loadUrl(userInfo?.userAvatar!!)
        }
        // 名字
        myJoinRankingNameText.text = userInfo?.userName.toString()
        // 视频标题
        myJoinRankingVideoTitleText.text = userInfo?.videoTitle.toString()
    }

    /** 显示视频排行dialog */
    private fun showUserHistoryRankingDialog() {
        // A single video keeps the dialog at its minimum height. With two or more, the maximum
        // becomes half the screen; for example, a 2000px screen gives 1000.
        mDialogMaxHeight =
            if (mDialogVideoDataList.size > 1) SizeUtils.getScreenHeight(this) / 2
            else mDialogHeight
        val dialog =
            ChallengeHistoryRankingDialog(
                mDialogHeight,
                mDialogMaxHeight,
                mDialogVideoDataList,
                mChallengeId
            )
        // The tag lookup keeps repeated taps from stacking a second copy of the dialog.
        if (supportFragmentManager.findFragmentByTag("ChallengeHistoryRankingDialog") == null)
            dialog.show(supportFragmentManager, "ChallengeHistoryRankingDialog")
    }

    override fun initView() {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        StatusBarUtil.setOnlyPadding(this, mHistoryRankingHeadLayout)
        mHistoryRankingRecyclerView.layoutManager = mLayoutManager
        mHistoryRankingRecyclerView.adapter = mAdapter
        mContentView = content_container
        mLoadingView = challenge_history_loading
        mLoadingView?.setMode(DisplayMode.LOADING)
        // Sets the default dialog height; showUserHistoryRankingDialog recomputes the maximum
        // before each dialog.
        mDialogHeight = SizeUtils.dp2px(this, 120F)
        mDialogMaxHeight = SizeUtils.getScreenHeight(this) / 2
        mAdapter.setLoadMoreView(WhiteLoadMoreView())
        // Load-more calls getDataFromNet again, so it fetches whatever page mPageNum currently
        // points to.
        mAdapter.setOnLoadMoreListener({ getDataFromNet() }, mHistoryRankingRecyclerView)
    }

    override fun initData() {
        mDialogVideoDataList = mutableListOf()
        // as? yields null when the extra is absent or of another type, which leads to the id
        // lookup.
        var data = intent.getSerializableExtra(ChallengeRecordActivity.JUMP_TYPE_BEAN) as? ChallengeRecordItemBean
        if (data == null) {
            val challengeId = intent.getIntExtra("challengeId", 0)
            // With no record and no id, nothing is requested and the loading view stays in LOADING
            // mode.
            if (challengeId != 0) {
                // Only a non-null result is applied; otherwise the screen keeps its loading state.
                ChallengeHistoryApi.queryChallengeById(challengeId) { isSuccess, result, exception ->
                    result?.let {
                        data = result
                        getRemoteDataByChallengeId(result)
                    }
                }
            }
        } else {
            getRemoteDataByChallengeId(data as ChallengeRecordItemBean)
        }
    }

    override fun setListener() {
        mUserHistoryRanking.setOnClickListener(this)
        mChallengeMyRankingBack.setOnClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        mChallengeHistoryController?.onResume()
    }

    override fun onPause() {
        mChallengeHistoryController?.onPause()
        super.onPause()
    }

    override fun finish() {
        // Stops the header controller as soon as the screen starts closing, whether through the
        // back button or any other call to finish.
        mChallengeHistoryController?.stop()
        super.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mChallengeMyRankingBack -> finish()
            R.id.mUserHistoryRanking -> showUserHistoryRankingDialog()
        }
    }

    // For example, a page of 10 calls loadMoreComplete and moves mPageNum from 0 to 1, while a
    // page of 4 is appended and ends load-more. An empty or null page ends load-more without
    // advancing.
    override fun onChallengeQueryVideosResult(bean: ChallengeRankingBean) {
        val data = bean.content
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
            return
        }
        mAdapter.addData(data)
        mPageNum++
        if (data.size >= 10) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onChallengeQueryMyVideosResult(bean: ChallengeRankingBean) {
        val data = bean.content
        // With no videos, the user row stays as it was and the dialog list stays empty.
        if (data.isNullOrEmpty()) return
        mUserHistoryRanking.setNotGone(true)
        // The first item fills the user row.
        setUserInfoData(data.first())
        // Items are appended, not replaced, so each run of getRemoteDataByChallengeId adds to the
        // list.
        mDialogVideoDataList.addAll(data)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a ChallengeRankingItemBean.
        val data = adapter.data[position] as ChallengeRankingItemBean
        when (view.id) {
            R.id.mUserRankingTopPictureView -> goOtherCenterPage(data)
        }
    }

}
