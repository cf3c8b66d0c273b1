/*
 * Declares a lucky time list fetch that emits a raw String, and two raffle calls that take a
 * raffleid and a period and emit a Boolean.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface RaffleListService {
    fun getLuckyTimeList(
        uid: Int,
        token: String
    ): Observable<String>
    fun readRaffleMessage(
        userid: Int,
        token: String,
        raffleid: Int,
        period: Int
    ): Observable<Boolean>

    fun readRaffleReward(
        userid: Int,
        token: String,
        raffleid: Int,
        period: Int
    ): Observable<Boolean>
}
