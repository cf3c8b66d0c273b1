/*
 * Implements RaffleListService by forwarding all three calls to an injected RaffleListRepository,
 * passing arguments in order and returning its Observable unchanged.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.RaffleListRepository
import com.ixrazo.welfarecenter.service.RaffleListService

import javax.inject.Inject

import rx.Observable

class RaffleListServiceImpl @Inject constructor() : RaffleListService {
    /**
     * Field injection must set this before any method runs, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: RaffleListRepository

    /**
     * The return types are declared here, so the repository must return Observable<String> or a
     * subtype of it for this to compile.
     */
    override fun getLuckyTimeList(uid: Int, token: String): Observable<String> {
        return repository.getLuckyTimeList(uid, token)
    }

    override fun readRaffleMessage(
        userid: Int,
        token: String,
        raffleid: Int,
        period: Int
    ): Observable<Boolean> {
        // The raffleid and period arguments must stay in this order, because both are Int and a
        // swap would still compile.
        return repository.readRaffleMessage(userid, token, raffleid, period)
    }

    override fun readRaffleReward(
        userid: Int,
        token: String,
        raffleid: Int,
        period: Int
    ): Observable<Boolean> {
        return repository.readRaffleReward(userid, token, raffleid, period)
    }

}
