/*
 * Loads the user's raffle list as a String stream, and sends message or reward read requests for a
 * raffle identified by raffleid plus period.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.welfarecenter.data.api.RaffleListApi
import javax.inject.Inject
import rx.Observable

class RaffleListRepository @Inject
constructor() {

    fun getLuckyTimeList(uid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(RaffleListApi::class.java).getLuckyTimeList(uid, token).convert()
    }

    // Both read calls send the same four arguments and differ only in the API method they invoke.
    fun readRaffleMessage(userid: Int, token: String, raffleid: Int, period: Int): Observable<Boolean> {
        return RetrofitFactory.instance.create(RaffleListApi::class.java).readRaffleMessage(userid, token, raffleid, period).convertBoolean()
    }

    fun readRaffleReward(userid: Int, token: String, raffleid: Int, period: Int): Observable<Boolean> {
        // Like readRaffleMessage, this builds a new API proxy per call and reduces the reply to a
        // Boolean stream.
        return RetrofitFactory.instance.create(RaffleListApi::class.java).readRaffleReward(userid, token, raffleid, period).convertBoolean()
    }
}
