/*
 * A single callback that delivers the string result of saving a user setting.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface WithdrawalConfirmationView : BaseView {
    fun onUserSettingResult(result: String)
}
