package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean

/**
 * Single callback that delivers the parsed QAInvestigationBean once feedback is received.
 */
interface FeedbackView : BaseView {

    fun onFeedbackReceivedResult(bean: QAInvestigationBean)
}
