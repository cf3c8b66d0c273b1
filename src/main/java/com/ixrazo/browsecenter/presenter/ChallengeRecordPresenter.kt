/*
 * Loads a group's participation record pages for the record screen. A network check runs first,
 * and the service request is started through execute with lifecycleProvider only if that check
 * passes. Successful JSON replies are parsed with Gson into ChallengeRecordBean and sent to the
 * view with isTouch, and null replies are dropped. Failures reach the view's error callback after
 * the base handling has run.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.presenter.view.ChallengeRecordView
import com.ixrazo.browsecenter.service.ChallengeRecordService
import com.zj.provider.service.challenge.beans.ChallengeRecordBean

import javax.inject.Inject

class ChallengeRecordPresenter @Inject constructor() : BasePresenter<ChallengeRecordView>() {
    @Inject
    lateinit var mService: ChallengeRecordService

    /**
     * 视界阅读参与记录
     */
    fun videoReadChallengeQueryRecord(groupInfoId: String, page: Int, size: Int, isTouch: Boolean) {
        // When checkNetWork fails, no request is made and the view gets an error flagged
        // isNetWorkErr = true.
        if (!checkNetWork(true)) {
            mView.onChallengeQueryRecordErrorResult(isNetWorkErr = true)
            return
        }
        execute(mService.videoReadChallengeQueryRecord(groupInfoId, page, size),
                object : BaseSubscriber<String>(mView) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Here the error callback receives the value from
                        // getErrorSocketTimeoutType, whereas the offline path sets isNetWorkErr
                        // instead.
                        mView.onChallengeQueryRecordErrorResult(getErrorSocketTimeoutType(e))
                    }
                    override fun onNext(t: String?) {
                        t?.let {
                            mView.onChallengeQueryRecordResult(Gson().fromJson(it, ChallengeRecordBean::class.java), isTouch)
                        }
                    }
                }, lifecycleProvider)
    }
}
