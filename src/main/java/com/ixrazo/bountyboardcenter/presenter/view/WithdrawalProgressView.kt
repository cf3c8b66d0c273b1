/*
 * A single callback that signals a withdrawal expedite request has completed.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface WithdrawalProgressView: BaseView {
    fun onUserWithdrawExpediteResult()
}
