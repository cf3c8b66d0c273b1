/*
 * Receives a reward redemption result: a RedeemCodeBean on success, and no detail on failure.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.logincenter.data.protocol.RedeemCodeBean

interface RedeemCodeView :BaseView{

    fun onRewardRedeemSuccess(bean: RedeemCodeBean)

    fun onRewardRedeemFail()
}
