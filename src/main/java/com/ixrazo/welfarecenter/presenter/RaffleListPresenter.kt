/*
 * Loads the lucky-time raffle data and marks raffle messages and rewards as read for a given
 * raffle and period, forwarding each outcome to the view. Every method returns early when
 * checkNetWork fails, then runs its service call through execute with lifecycleProvider. The list
 * call parses one LuckyTimeBean object, not a list.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.provider.data.protocol.LuckyTimeBean
import com.ixrazo.welfarecenter.presenter.view.RaffleListView
import com.ixrazo.welfarecenter.service.RaffleListService
import javax.inject.Inject

class RaffleListPresenter @Inject constructor(): BasePresenter<RaffleListView>() {

    @Inject lateinit var mService: RaffleListService

    fun getBountyBoardList(uid: Int, token: String,isShow:Boolean) {
        if (!checkNetWork()) {
            return
        }
        // With isShow false the loading indicator is skipped; readRaffleMessage and
        // readRaffleReward show it unconditionally.
        if (isShow) mView.showLoading()
        mService.getLuckyTimeList(uid, token).execute(
                object : BaseSubscriber<String>(mView){
                    override fun onNext(t: String?) {
                        // A null body gives no callback at all.
                        t?.let {
                            mView.onLuckyTimeListResult(
                                    Gson().fromJson(
                                            t,
                                            LuckyTimeBean::class.java
                                    )
                            )
                        }
                    }
                },
                lifecycleProvider
        )
    }

    fun readRaffleMessage(userid:Int, token:String, raffleid:Int, period:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.readRaffleMessage(userid,token,raffleid,period).execute(
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t:Boolean?) {
                       // Only a literal true triggers the callback; false or null leaves the view
                       // without a result call.
                       if (t==true)  mView.onReadRaffleMessage()
                    }
                },
                lifecycleProvider
        )
    }

    fun readRaffleReward(userid:Int, token:String, raffleid:Int, period:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.readRaffleReward(userid,token,raffleid,period).execute(
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t:Boolean?) {
                        // Same rule as readRaffleMessage: the reward counts as read only when the
                        // service emits true.
                        if (t==true)  mView.onReadRaffleReward()
                    }
                },
                lifecycleProvider
        )
    }

}
