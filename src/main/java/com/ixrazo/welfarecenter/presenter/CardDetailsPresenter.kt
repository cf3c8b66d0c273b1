/*
 * Submits a card for a CardDetailsView: after a network check and an optional loading indicator,
 * the service call runs through execute, tied to the presenter's lifecycle, and success is
 * reported to the view.
 */
package com.ixrazo.welfarecenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.welfarecenter.presenter.view.CardDetailsView
import com.ixrazo.welfarecenter.service.CardDetailsService

import javax.inject.Inject

/**
 * 描述	      ${卡牌详情逻辑Presenter}$
 */
class CardDetailsPresenter @Inject constructor() : BasePresenter<CardDetailsView>() {

    @Inject
    lateinit var mService: CardDetailsService;

    /**
     * 提交卡牌审核
     */
    fun submissionCard(uid: Int, token: String, uscid: Int) {
        if (!checkNetWork()) {
            return
        }
        // The view must be a BaseActivity or this cast throws; loading is skipped once the
        // activity is finishing.
        if (!(this.mView as BaseActivity).isFinishing) {
            mView.showLoading()
        }

        mService.submissionCard(uid, token, uscid).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                // Only a true result reaches the view; false or null gives no callback here.
                if (t != null && t){
                    mView.onSubmissionCardResult()
                }
            }
        }, lifecycleProvider)

    }


}
