/*
 * Implements JoinClapteamService as a pure pass-through to an injected JoinClapteamRepository. It
 * adds no validation of the join code, no threading and no caching, and each result Observable
 * comes straight from the repository.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.JoinClapteamRepository
import com.ixrazo.usercenter.service.JoinClapteamService

import javax.inject.Inject

import rx.Observable

class JoinClapteamServiceImpl @Inject constructor() : JoinClapteamService {

    /**
     * Because this field is lateinit, reading it before field injection has run throws instead of
     * returning null.
     */
    @Inject
    lateinit var repository: JoinClapteamRepository

    override fun teamJoin(userid: Int, token: String,code:String): Observable<Boolean> {
        return repository.teamJoin(userid, token,code)
    }

    override fun teamJoinPre(userid: Int,token: String): Observable<String> {
        return repository.teamJoinPre(userid,token)
    }
}
