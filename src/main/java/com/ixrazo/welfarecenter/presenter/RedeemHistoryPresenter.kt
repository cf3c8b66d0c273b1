/*
 * Requests the user's gift exchange history and passes the Gson-parsed RedeemHistoryBean list to
 * the view through onGiftMyResult. The request is skipped entirely when checkNetWork returns
 * false, and no loading indicator is shown.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.welfarecenter.data.protocol.RedeemHistoryBean
import com.ixrazo.welfarecenter.presenter.view.RedeemHistoryView
import com.ixrazo.welfarecenter.service.RedeemHistoryService
import javax.inject.Inject

class RedeemHistoryPresenter @Inject constructor(): BasePresenter<RedeemHistoryView>() {

    @Inject lateinit var mService: RedeemHistoryService

    fun giftExchangeList(uid: Int, token: String) {
        if (!checkNetWork()) {
            return
        }
        mService.giftExchangeList(uid, token).execute(
                object : BaseSubscriber<String>(mView){
                    override fun onNext(t: String?) {
                        t?.let {
                            // The TypeToken keeps the generic element type at runtime so Gson
                            // builds RedeemHistoryBean objects instead of plain maps.
                            mView.onGiftMyResult(Gson().fromJson(t,object : TypeToken<List<RedeemHistoryBean?>?>() {}.type))
                        }
                    }
                },
                lifecycleProvider
        )
    }
}
