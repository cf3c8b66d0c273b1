/*
 * Declares one leaderboard query, keyed by user id and token, that delivers a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserRankingService {
    fun getLeaderBoard(uid:Int,token:String): Observable<String>
}
