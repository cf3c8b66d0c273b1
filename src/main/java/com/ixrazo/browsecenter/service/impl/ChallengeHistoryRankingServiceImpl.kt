/*
 * Forwards each history ranking query unchanged to the injected repository, with no caching,
 * parsing or error handling. Callers get back the repository's own Observable and subscribe to it
 * themselves.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.ChallengeHistoryRankingRepository
import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService

import javax.inject.Inject

import rx.Observable

class ChallengeHistoryRankingServiceImpl @Inject constructor() : ChallengeHistoryRankingService {
    @Inject
    lateinit var repository: ChallengeHistoryRankingRepository

    override fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String> {
        return repository.videoReadChallengeQueryVideosInChallenge(challengeId, page, size)
    }

    override fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String> {
        return repository.videoReadChallengeQueryMyVideosInChallenge(challengeId, page, size)
    }
}
