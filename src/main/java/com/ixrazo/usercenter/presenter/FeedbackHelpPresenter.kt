/*
 * Forwards help-screen requests to FeedbackHelpService and hands the replies to FeedbackHelpView.
 * Each method returns early when checkNetWork() is false. Otherwise it starts the call through
 * execute, with a BaseSubscriber bound to the view and the lifecycle provider, and the view hears
 * back only from onNext. Calls that need a signed-in user read the id and token from LoginUtils at
 * call time instead of taking them as arguments.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean
import com.ixrazo.usercenter.presenter.view.FeedbackHelpView
import com.ixrazo.usercenter.service.FeedbackHelpService
import javax.inject.Inject

class FeedbackHelpPresenter @Inject constructor() : BasePresenter<FeedbackHelpView>() {

    @Inject
    lateinit var mService: FeedbackHelpService

    fun getFeedbackHelpInfo() {
        if (!checkNetWork()) {
            return
        }
        mService.getFeedbackHelpInfo().execute(object : BaseSubscriber<String>(getMView()) {
            override fun onNext(t: String?) {
                t?.run {
                    // The reply is JSON text that Gson maps onto QAInvestigationBean; malformed
                    // text makes fromJson throw here instead of reaching the view.
                    getMView().onDailyTaskReceivedResult(Gson().fromJson(t, QAInvestigationBean::class.java))
                }
            }
        }, getLifecycleProvider())
    }

    fun takeFaqLog(questionId: String, status: Int) {
        if (!checkNetWork()) {
            return
        }
        mService.takeFaqLog(LoginUtils.getUserid(), LoginUtils.getToken(), questionId, status).execute(object : BaseSubscriber<Boolean>(getMView()) {
            override fun onNext(t: Boolean?) {
                if (null != t && t) {
                    // Echoes back the status the caller sent, so the view learns which choice was
                    // stored; null or false replies are dropped.
                    getMView().onFaqLogLikeResult(status)
                }
            }
        }, getLifecycleProvider())
    }

    fun takeIncCounterSeeNoviceHelp() {
        if (!checkNetWork()) {
            return
        }
        mService.takeIncCounterSeeNoviceHelp(LoginUtils.getUserid(), LoginUtils.getToken()).execute(object : BaseSubscriber<Boolean?>(getMView()) {
            override fun onNext(t: Boolean?) {
                t?.run {
                    if (t) {
                        getMView().onTakeIncCounterSeeNoviceHelpResult()
                    }
                }
            }
        }, getLifecycleProvider())
    }
}
