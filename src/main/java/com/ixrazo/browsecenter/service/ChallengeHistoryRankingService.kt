/*
 * Contract for the history ranking's two paged queries; each returns the raw response as a String
 * Observable.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * 挑戦记录 历史排行榜接口
 */
interface ChallengeHistoryRankingService {
    fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String>
    fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int): Observable<String>
}
