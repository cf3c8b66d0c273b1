/*
 * Callbacks through which a presenter reports FAQ like, daily task and novice-help counter results
 * to the screen.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.QAInvestigationBean

interface FeedbackHelpView : BaseView {

    fun onFaqLogLikeResult(action: Int)

    fun onDailyTaskReceivedResult(bean: QAInvestigationBean)

    fun onTakeIncCounterSeeNoviceHelpResult()

}
