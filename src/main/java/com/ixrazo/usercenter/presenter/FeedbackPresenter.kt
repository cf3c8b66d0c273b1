/*
 * Loads the feedback (QA) content for FeedbackView. Once checkNetWork() passes, getFeedbackInfo
 * runs the FeedbackService call bound to the view's lifecycle. A non-null reply is parsed from
 * JSON with Gson into QAInvestigationBean and passed to onFeedbackReceivedResult.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean
import com.ixrazo.usercenter.presenter.view.FeedbackView
import com.ixrazo.usercenter.service.FeedbackService
import javax.inject.Inject

/**
 * 意见反馈（QA）
 */
class FeedbackPresenter @Inject constructor() : BasePresenter<FeedbackView>(){

    @Inject
    lateinit var mService: FeedbackService

    fun getFeedbackInfo(){
        if (!checkNetWork()) {
            return
        }
        mService.getFeedbackInfo().execute(object : BaseSubscriber<String>(getMView()){
            override fun onNext(t: String?) {
                // A null reply produces no callback at all.
                t?.run {
                    getMView().onFeedbackReceivedResult(Gson().fromJson(t, QAInvestigationBean::class.java))
                }
            }
        }, getLifecycleProvider())
    }
}
