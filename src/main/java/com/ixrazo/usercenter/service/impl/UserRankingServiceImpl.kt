/*
 * Implements UserRankingService by passing uid and token to an injected UserRankingRepository and
 * returning its leaderboard Observable unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserRankingRepository
import com.ixrazo.usercenter.service.UserRankingService

import javax.inject.Inject

import rx.Observable

class UserRankingServiceImpl @Inject constructor() : UserRankingService {

    /**
     * This field is lateinit, so it must be injected before getLeaderBoard is called.
     */
    @Inject
    lateinit var repository: UserRankingRepository

    override fun getLeaderBoard(uid: Int, token: String): Observable<String> {
        return repository.getLeaderBoard(uid, token)
    }
}
