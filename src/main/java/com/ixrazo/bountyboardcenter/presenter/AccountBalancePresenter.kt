/*
 * Drives the account-balance screen. Each call checks the network, reads the user id and token
 * from LoginUtils, calls AccountBalanceService and subscribes with a BaseSubscriber tied to
 * lifecycleProvider. Results go back to AccountBalanceView: the withdrawals notify it only when
 * the server answers true, and the info request shows loading first and parses the returned JSON
 * into an AccountBalanceBean.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.presenter.view.AccountBalanceView
import com.ixrazo.bountyboardcenter.service.AccountBalanceService
import javax.inject.Inject

class AccountBalancePresenter @Inject constructor(): BasePresenter<AccountBalanceView>() {

    @Inject lateinit var mService: AccountBalanceService

    //余额提现
    fun userWithdrawByBalance(type: String,cents: Int, pos: Int = 0) {
        // When checkNetWork fails, nothing is sent and the view gets no callback.
        if (!checkNetWork()) return
        mService.userWithdrawByBalance(LoginUtils.getUserid(),LoginUtils.getToken(),type, cents)
                .execute(object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t: Boolean?) {
                        if (t != null && t) {
                            // A null or false result produces no callback. pos is echoed back
                            // unchanged and defaults to 0 here.
                            mView.onCashWithdrawalResult(type, cents, pos)
                        }
                    }
                },lifecycleProvider)
    }

    //票据提现
    fun userWithdrawByTicket(type: String,cents: Int, ticketId:Int, pos:Int) {
        if (!checkNetWork()) return
        mService.userWithdrawByTicket(LoginUtils.getUserid(),LoginUtils.getToken(),type, cents,ticketId)
                .execute(object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t: Boolean?) {
                        if (t != null && t) {
                            mView.onCashWithdrawalResult(type, cents, pos)
                        }
                    }
                }, lifecycleProvider)
    }

    //获取相关数据&节点
    fun userWithdrawInfo(finishCashOutGuide : Boolean) {
        if (!checkNetWork())  return
        // Only this request calls showLoading; the withdrawal calls do not.
        mView.showLoading()
        mService.userWithdrawInfo(LoginUtils.getUserid(),LoginUtils.getToken(),finishCashOutGuide)
                .execute(object : BaseSubscriber<String>(mView){
                    override fun onNext(t: String?) {
                        // A null string skips parsing, so the view receives no result.
                        t?.run {
                            mView.onCashOutPreResult(Gson().fromJson<AccountBalanceBean>(this, AccountBalanceBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }

}
