/*
 * Sends the free-ticket claim and the ticket purchase through the injected service and tells the
 * view when the server reports success. Both methods follow one order: return early if
 * checkNetWork fails, show loading, then run the service call through execute with
 * lifecycleProvider.
 */
package com.ixrazo.welfarecenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.welfarecenter.presenter.view.RaffleDetailsView
import com.ixrazo.welfarecenter.service.RaffleDetailsService
import javax.inject.Inject

class RaffleDetailsPresenter @Inject constructor(): BasePresenter<RaffleDetailsView>() {

    @Inject lateinit var mService: RaffleDetailsService

    fun getFreeTickets(userid:Int, token:String, raffleid:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.getFreeTickets(userid,token,raffleid).execute(
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t:Boolean?) {
                        // Comparing with true treats both false and null as failure, so the view
                        // gets no success callback for either.
                        if (t==true){
                            mView.onFreeTicketsResult()
                        }
                    }
                },
                lifecycleProvider
        )
    }

    fun getTicketsPurchase(userid:Int, token:String, raffleid:Int, tickets:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // tickets is passed through unchanged as the count to buy; no range check happens here.
        mService.getTicketsPurchase(userid,token,raffleid,tickets).execute(
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t:Boolean?) {
                        if (t==true){
                            mView.onTicketsPurchaseResult()
                        }
                    }
                },
                lifecycleProvider
        )
    }
}
