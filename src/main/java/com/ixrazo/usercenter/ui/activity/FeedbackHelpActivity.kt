/*
 * Shows the FAQ and help screen: FeedbackHelpPresenter fetches FAQ sections, and
 * onDailyTaskReceivedResult puts them in the list with a footer link. Both the footer and the go
 * button open FeedbackActivity. FaqLogEventModel events from the bus are forwarded to the
 * presenter as FAQ logs. Ten seconds after data loading starts, a novice-help view counter is
 * reported. injectComponent supplies mPresenter and sets the view it calls back, so it must run
 * before the presenter is used.
 */
package com.ixrazo.usercenter.ui.activity

import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.anko.startActivity
import com.ixrazo.provider.event.FaqLogEventModel
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean
import com.ixrazo.usercenter.injection.component.DaggerFeedbackHelpComponent
import com.ixrazo.usercenter.injection.module.FeedbackHelpModule
import com.ixrazo.usercenter.presenter.FeedbackHelpPresenter
import com.ixrazo.usercenter.presenter.view.FeedbackHelpView
import com.ixrazo.usercenter.ui.adapter.QAFirstFloorAdapter

import kotlinx.android.synthetic.main.user_feedback_and_help_activity_layout.*
import kotlinx.android.synthetic.main.user_feedback_and_help_foot_view_layout.view.*

@Route(path = "/UserCenter/FeedbackHelp")
class FeedbackHelpActivity : BaseMvpActivity<FeedbackHelpPresenter>() , FeedbackHelpView,View.OnClickListener
{

    private val mLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
    }

    private val mAdapter : QAFirstFloorAdapter by lazy {
        QAFirstFloorAdapter()
    }

    // Bound to the looper of the thread that creates the activity; used only for the delayed
    // counter call posted in initData.
    private val mHandler = Handler()

    override fun setContent(): Any
    {
        return R.layout.user_feedback_and_help_activity_layout
    }

    override fun initObserve()
    {
        // Any FaqLogEventModel posted on the bus while subscribed becomes a takeFaqLog call;
        // registerInBus(this) files the subscription under this activity.
        Bus
                .observe<FaqLogEventModel>()
                .subscribe {
                    mPresenter.takeFaqLog(it.questionId,it.action) }
                .registerInBus(this)
    }
    override fun initView()
    {
        StatusBarUtil.setOnlyPadding(this,mToolbarHeadLayout)
        mFeedbackHelpRecyclerView.layoutManager = mLayoutManager
        mFeedbackHelpRecyclerView.adapter = mAdapter
    }

    override fun setListener()
    {
        mFeedbackHelpHeadBack.setOnClickListener(this)
        mFeedbackHelpGo.setOnClickListener(this)
    }

    override fun injectComponent()
    {
        DaggerFeedbackHelpComponent
                .builder()
                .activityComponent(activityComponent)
                .feedbackHelpModule(FeedbackHelpModule())
                .build()
                .inject(this)

        mPresenter.mView = this

    }

    override fun initData()
    {
        mPresenter.getFeedbackHelpInfo()

        // The delay is 10 * 1000 = 10000 ms, so the counter call fires ten seconds after initData.
        mHandler.postDelayed({
            mPresenter.takeIncCounterSeeNoviceHelp()
        },10 * 1000)
    }

    override fun onDailyTaskReceivedResult(bean: QAInvestigationBean)
    {
        // The footer is added after the sections; its text opens the same FeedbackActivity as the
        // go button.
        mAdapter.addData(bean.faq.sections)
        addFootView()

    }

    private fun addFootView()
    {
        val footView = View.inflate(this,R.layout.user_feedback_and_help_foot_view_layout,null)

        footView.mUserFeedbackAndHelpText.setOnClickListener {
            startActivity<FeedbackActivity>()
        }


        mAdapter.addFooterView(footView)
    }

    override fun onClick(v: View)
    {
        // Only the back and go buttons are registered in setListener; any other id falls through
        // with no action.
        when(v.id)
        {
            R.id.mFeedbackHelpHeadBack ->
            {
                finish()
            }

            R.id.mFeedbackHelpGo ->
            {
                startActivity<FeedbackActivity>()
            }
        }
    }

    // Results of the FAQ log and counter calls are ignored; both callbacks are empty.
    override fun onFaqLogLikeResult(action: Int)
    {
    }

    override fun onTakeIncCounterSeeNoviceHelpResult()
    {
    }

    override fun onDestroy()
    {
        super.onDestroy()
        mHandler.removeMessages(0)

    }


}
