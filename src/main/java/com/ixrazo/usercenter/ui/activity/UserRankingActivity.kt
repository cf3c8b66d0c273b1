/*
 * Shows the user leaderboard: initData shows a loading state and asks the presenter for the board,
 * and the presenter answers through onLeaderBoardResult. That callback fills, in order, the
 * current user's header and prize pool, the rule panel and the yesterday ranking marquee. Flags
 * kept in LoginUtils (rankDate, isShowRankDialog, isShowRankRule and rankRuleText) decide, across
 * loads, whether the ytd dialog pops up and whether the rule panel or the marquee is visible.
 * Marquee flipping follows the activity's visibility through onStart and onStop.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserRankingBean
import com.ixrazo.usercenter.data.protocol.YtdUserRankBean
import com.ixrazo.usercenter.injection.component.DaggerUserRankingComponent
import com.ixrazo.usercenter.injection.module.UserRankingModule
import com.ixrazo.usercenter.presenter.UserRankingPresenter
import com.ixrazo.usercenter.presenter.view.UserRankingView
import com.ixrazo.usercenter.ui.adapter.UserRankRuleAdapter
import com.ixrazo.usercenter.ui.adapter.UserRankingAdapter
import com.ixrazo.usercenter.utils.UserSetDialogShowUtils
import com.ixrazo.usercenter.widgets.ComplexViewMF
import com.ixrazo.usercenter.widgets.dialog.RankYtdDialogView

import kotlinx.android.synthetic.main.user_activity_user_ranking.*

@Route(path = "/UserCenter/userRanking")
class UserRankingActivity : BaseMvpActivity<UserRankingPresenter>(), UserRankingView,View.OnClickListener{

    // Prize pool shown before the ytd dialog's count-down; it is set in setUserInfo only while the
    // dialog has not been shown yet, and the dialog callback animates down from it.
    private var mToTalPoolReward:Float = 0F //pool
    // Assigned in initView; every use is a safe call, so onStart and onStop do nothing while it is
    // still null.
    private var mUserRankBoaSorte: MarqueeView<RelativeLayout, YtdUserRankBean>? = null
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val mAdapter:UserRankingAdapter by lazy {
        UserRankingAdapter()
    }

    private val mLayoutRuleManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val mUserRankRuleAdapter:UserRankRuleAdapter by lazy {
        UserRankRuleAdapter()
    }

    override fun setContent(): Any? {
        return R.layout.user_activity_user_ranking
    }

    fun isFullScreen(): Boolean {
        return false
    }

    override fun initView(){
        StatusBarUtil.setOnlyPadding(this, mToolbarHeadLayout)
        mUserRankBoaSorte = findViewById(R.id.mUserRankBoaSorte)
        mUserRankingRecyclerView.layoutManager = mLayoutManager
        mUserRankingRecyclerView.adapter = mAdapter

        mUserRankRuleRecyclerView.layoutManager = mLayoutRuleManager
        mUserRankRuleRecyclerView.adapter = mUserRankRuleAdapter
        // Turns off nested scrolling for the rule list so it does not run its own nested scroll.
        mUserRankRuleRecyclerView.isNestedScrollingEnabled = false
    }

    override fun setListener() {
        mBountyHeadBack.setOnClickListener(this)
        mBountyHeadTips.setOnClickListener(this)
        mUserRankRuleClose.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerUserRankingComponent.builder().activityComponent(activityComponent).userRankingModule(UserRankingModule()) .build().inject(this)
        // getLeaderBoard's result comes back through mView, so it must point at this activity
        // before initData sends the request.
        mPresenter.mView = this
    }

    override fun initData() {
        // The loading state set here is the only state that onLeaderBoardResult switches to
        // content.
        mUserRankingStateView.startLoading2()
        mPresenter.getLeaderBoard(LoginUtils.userid, LoginUtils.token)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mBountyHeadBack -> {
                finish()
            }
            // Setting isShowRankRule makes setRankRuleInfo keep the panel hidden on later loads,
            // as long as the rule text stays the same.
            R.id.mUserRankRuleClose -> { //关闭 打开规则
                mUserRuleLayout.setVisible(false)
                mUserRankBoaSorteLayout.setVisible(true)
                LoginUtils.isShowRankRule = true
            }
            R.id.mBountyHeadTips -> { //跳转网页
                ARouter.getInstance()
                        .build("/WebCenter/WebExhibition")
                        .withSerializable(JumpFieldConstant.WEBPATH, "http://v.rankings.example/leaderboard.html")
                        .navigation()
            }
        }
    }

    override fun onLeaderBoardResult(result: UserRankingBean) {
        // An empty list shows the empty state and skips the header, rule and ytd setup.
        if(result.list.isEmpty()){
            mUserRankingStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        // Only the loading state is replaced; any other state is left as it is.
        if(mUserRankingStateView.viewState == MultiStateView.VIEW_STATE_LOADING){
            mUserRankingStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
        }

        // Compares the stored rank day with the current day as year-month-day strings. On a new
        // day it clears isShowRankDialog so the dialog shows once again. This must run before
        // setUserInfo and setRankYtdInfo, which read that flag.
        if(TimeFormatUtils.DateToStringYMD(LoginUtils.rankDate) != TimeFormatUtils.DateToStringYMD(LoginUtils.date)){
            LoginUtils.rankDate = LoginUtils.date
            LoginUtils.isShowRankDialog = false
        }
        //init user info
        setUserInfo(result)
        //规则Rule
        setRankRuleInfo(result)
        //ytd
        setRankYtdInfo(result)
    }

    override fun onStart() {
        super.onStart()
        mUserRankBoaSorte?.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mUserRankBoaSorte?.stopFlipping()
    }

    /**
     * user info
     */
    private fun setUserInfo(result: UserRankingBean) {
        mCurrUserLayout.setVisible(true)
        mUserRankPrizeInfoLayout.setVisible(true)
        // Shows the rank number as "NO." followed by it, for example "NO.5".
        mCurrUserNo.text = "NO.${result.my.ranking}"

//奖金池  默认获取USER的Rewards 根据点击XX的DIALOG去修改数值
        if(!LoginUtils.isShowRankDialog){
            // Example: reward 100 and ytd_total_cash 20 give a pool of 120.0, which the dialog
            // callback can later count down from.
            mToTalPoolReward = result.reward.toFloat() + result.ytd_total_cash.toFloat()
            mUserRankTotalPrize.text = "${mToTalPoolReward}"
        }else{
            // Once the dialog has been shown, only the reward is displayed and mToTalPoolReward is
            // not updated.
            mUserRankTotalPrize.text = "${result.reward.toFloat()}"
        }

        // An empty head picture path falls back to the default image path.
        if(LoginUtils.headpic != "")
            mCurrUserImage.loadUrl( LoginUtils.headpic)
        else
            mCurrUserImage.loadUrl( "headpic/default.png")

        mCurrUserName.text = LoginUtils.nickname
        // The user's quantity is shown with thousands commas through addComma.
        mCurrUserMoney.text = "${result.my.quantity.addComma()}"
        //list info
        mAdapter.addData(result.list)

    }

    /**
     * ytd 排名信息
     */
    private fun setRankYtdInfo(result: UserRankingBean) {
        //设置平滑翻页效果
        val marqueeFactory: MarqueeFactory<RelativeLayout, YtdUserRankBean> = ComplexViewMF(this)

        //设置多消息翻页
        marqueeFactory.setData(result.ytd_list)

        if(!LoginUtils.isShowRankDialog){ //禁止每次刷新都弹出DLG
            // Shows the ytd dialog with the list and total cash. Its callback animates the total
            // prize from the pool down to the pool minus the coins it reports.
            UserSetDialogShowUtils.showRankYtdDialog(this,result.ytd_list,result.ytd_total_cash,object: RankYtdDialogView.OnYtdReductionCoins{
                override fun reductionCoins(coins: Float) {
                    // The count-down runs for 1500 ms. Both ends use the two-decimal cash format,
                    // for example 120 minus 20 gives 100.
                    mUserRankTotalPrize.duration = 1500
                    mUserRankTotalPrize.setNumberString(
                            MoneyFormatUtils.getCashFormatPoint2(mToTalPoolReward),
                            MoneyFormatUtils.getCashFormatPoint2(mToTalPoolReward - coins)
                    )

                }
            })

            // Set right after showing, so later loads on the same day skip the dialog.
            LoginUtils.isShowRankDialog = true
        }
        // A new factory is installed on every load and flipping is restarted, so the marquee shows
        // the latest ytd_list.
        mUserRankBoaSorte?.setMarqueeFactory(marqueeFactory)
        mUserRankBoaSorte?.startFlipping()
    }

    /**
     * 排名规则
     */
    private fun setRankRuleInfo(result: UserRankingBean) {
        // Joins the desc entries with no separator, only to compare this load's rule text with the
        // stored one.
        var rankRule = StringBuffer()
        for(rule in result.desc){
            rankRule.append(rule)
        }
        // Until the user closes the panel, each load stores the text and shows the rule panel in
        // place of the marquee.
        if(!LoginUtils.isShowRankRule){
            LoginUtils.rankRuleText = rankRule.toString()
            mUserRuleLayout.setVisible(true)
            mUserRankBoaSorteLayout.setVisible(false)
        }else{
            // After the panel was closed, it stays hidden while the text is unchanged. New text is
            // stored and the panel opens again, while isShowRankRule stays true.
            if(rankRule.toString() == LoginUtils.rankRuleText){
                mUserRuleLayout.setVisible(false)
                mUserRankBoaSorteLayout.setVisible(true)
            }else{
                LoginUtils.rankRuleText = rankRule.toString()
                mUserRuleLayout.setVisible(true)
                mUserRankBoaSorteLayout.setVisible(false)
            }
        }
        // The list adapter gets the entries one by one, not the joined string.
        mUserRankRuleAdapter.addData(result.desc)
    }
}
