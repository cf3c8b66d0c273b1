/*
 * Contract for the my-ranking queries plus behaviorEvent; every method returns the raw String
 * response as an RxJava Observable for callers to parse.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * 挑战赛我的榜单接口
 */
interface ChallengeMyRankingService {
    fun behaviorEvent(eventType: String, sourceId: String): Observable<String>
    fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String>
    fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String>
}
