/*
 * Passes every my-ranking call, including behaviorEvent, straight to the injected repository with
 * identical arguments. It does not parse anything: callers receive the repository's String
 * Observables and handle threading and errors themselves.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.ChallengeMyRankingRepository
import com.ixrazo.browsecenter.service.ChallengeMyRankingService

import javax.inject.Inject

import rx.Observable

class ChallengeMyRankingServiceImpl @Inject constructor() : ChallengeMyRankingService {
    /**
     * Filled by field injection, so it must not be touched before injection completes or lateinit
     * throws.
     */
    @Inject
    lateinit var repository: ChallengeMyRankingRepository

    /**
     * eventType and sourceId are passed through as given, with no validation.
     */
    override fun behaviorEvent(eventType: String, sourceId: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId)
    }

    override fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String> {
        return repository.videoReadChallengeQueryVideosInChallenge(challengeId, page, size)
    }

    override fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String> {
        return repository.videoReadChallengeQueryMyVideosInChallenge(challengeId, page, size)
    }
}
