/*
 * Submits a user's withdrawal account details through WithdrawalConfirmationService. The caller
 * supplies the user id and token instead of reading them from LoginUtils. Each method returns
 * early when checkNetWork() fails, shows loading, and executes its request bound to
 * lifecycleProvider. setUsetInfo hands a non-null string reply to onUserSettingResult, and
 * setUsetInfoForOther submits bank details with a reply typed as PayerMax.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.presenter.view.WithdrawalConfirmationView
import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService
import java.util.Locale
import javax.inject.Inject

class WithdrawalConfirmationPresenter @Inject constructor() :
    BasePresenter<WithdrawalConfirmationView>() {
    @Inject
    lateinit var mService: WithdrawalConfirmationService

    /**
     * 用户提现信息完善
     * update_content 根据utype传递不同
     */
    fun setUsetInfo(
        userid: Int,
        token: String,
        utype: Int,
        update_content: String,
        areacode: String,
    ) {
        // checkNetWork is called here without the true argument the other presenters pass.
        if (!checkNetWork()) return
        mView.showLoading()
        mService.setUsetInfo(userid, token, utype, update_content, areacode)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    t?.let {
                        mView.onUserSettingResult(it)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * 用户提现信息完善（银行编码转为大写后提交）
     */
    fun setUsetInfoForOther(
        userid: Int,
        token: String,
        bankCode: String,
        name: String,
        account: String,
    ) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Locale.ENGLISH keeps the result independent of the device locale, so "sbi" becomes "SBI"
        // even where a Turkish locale would turn i into a dotted capital.
        mService.setUserInfoForOther(userid,
            token,
            bankCode.uppercase(Locale.ENGLISH),
            name,
            account)
            .execute(object : BaseSubscriber<PayerMax?>(mView) {
                override fun onNext(t: PayerMax?) {

                }
            }, lifecycleProvider)
    }
}
