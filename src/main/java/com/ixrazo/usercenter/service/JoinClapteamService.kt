/*
 * Declares two team-joining calls, both taking a user id and a token, that return Observables.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface JoinClapteamService {
    fun teamJoin(userid:Int,token:String,code:String): Observable<Boolean>
    fun teamJoinPre(userid:Int,token:String): Observable<String>
}
