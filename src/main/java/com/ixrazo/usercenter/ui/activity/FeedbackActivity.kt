/*
 * Shows a feedback screen: a vertical list of sections fetched by FeedbackPresenter, with a fixed
 * header view and a footer whose button opens an email composer. injectComponent supplies the
 * presenter, initView wires the list, and initData starts the fetch. The presenter answers through
 * onFeedbackReceivedResult, which fills the adapter and then attaches the header and footer.
 */
package com.ixrazo.usercenter.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean
import com.ixrazo.usercenter.injection.component.DaggerFeedbackComponent
import com.ixrazo.usercenter.injection.module.FeedbackModule
import com.ixrazo.usercenter.presenter.FeedbackPresenter
import com.ixrazo.usercenter.presenter.view.FeedbackView
import com.ixrazo.usercenter.ui.adapter.FeedBackAdapter

import kotlinx.android.synthetic.main.user_feedback_activity_layout.*
import kotlinx.android.synthetic.main.user_feedback_foot_view_layout.view.*

@Route(path = "/UserCenter/Feedback")
class FeedbackActivity : BaseMvpActivity<FeedbackPresenter>(), FeedbackView
{
    // Created on first access, which happens in initView when the RecyclerView is wired.
    private val mLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
    }

    private val mAdapter : FeedBackAdapter by lazy {
        FeedBackAdapter()
    }

    override fun setContent(): Any
    {
        return R.layout.user_feedback_activity_layout
    }

    override fun hasToolbar(): Boolean
    {
        return true
    }

    override fun injectComponent()
    {
        DaggerFeedbackComponent
                .builder()
                .activityComponent(activityComponent)
                .feedbackModule(FeedbackModule())
                .build()
                .inject(this)
        // Must come after inject(this), which supplies mPresenter; the presenter reports results
        // back through this view reference.
        mPresenter.mView = this

    }

    override fun initView()
    {
        setToolbar("Feedback",true)

        mFeedBackRecyclerView.layoutManager = mLayoutManager
        mFeedBackRecyclerView.adapter = mAdapter
    }

    override fun initData()
    {
        mPresenter.getFeedbackInfo()
    }

    override fun onFeedbackReceivedResult(bean: QAInvestigationBean)
    {
        // Sections go in first, and the header and footer are added after them on every call.
        mAdapter.addData(bean.feedback.sections)
        addHeadView()
        addFootView()
    }

    private fun addHeadView()
    {
        mAdapter.addHeaderView(View.inflate(this,R.layout.user_feedback_head_view_layout,null))
    }

    private fun addFootView()
    {

        var footView = View.inflate(this,R.layout.user_feedback_foot_view_layout,null)
        footView.mUserFeedbackByEmail.setOnClickListener {
            //发邮件
            try
            {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the body
                // carries the user's nickname and Clapcode, read from LoginUtils at click time.
                val uri = Uri.parse("mailto:support@app.example")
                val ss = arrayOf("support@app.example")
                val intent: Intent = Intent(Intent.ACTION_SENDTO, uri)
                intent.putExtra(Intent.EXTRA_CC, ss)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Vidora feedback")
                intent.putExtra(Intent.EXTRA_TEXT, "Name "+LoginUtils.getNickname()+" Clapcode "+LoginUtils.getCode())
                startActivity(Intent.createChooser(intent, "Select mailbox"))
            }
            catch (e:Exception)
            {
                System.out.print(e.toString())
            }

        }

        mAdapter.addFooterView(footView)
    }



}
