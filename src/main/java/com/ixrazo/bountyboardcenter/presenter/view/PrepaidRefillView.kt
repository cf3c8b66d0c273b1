/*
 * Callbacks for prepaid phone refill: parsed refill info, the withdrawn amount in cents, and the
 * result of a phone lookup, whose error callback returns the phone and a code.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.PrepaidRefillInfoBean

interface PrepaidRefillView: BaseView {
    fun onUserPrepaidRefillInfoResult(bean: PrepaidRefillInfoBean)
    fun onUserWithdrawResult(cents: Int)
    fun onPrepaidRefillByPhoneResult(t: String)
    fun onPrepaidRefillByPhoneErrorResult(phone: String, code: String)
}
