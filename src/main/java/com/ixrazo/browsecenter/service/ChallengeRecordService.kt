/*
 * Contract for one paged record query, keyed by a String groupInfoId.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * 挑战赛我的挑战记录接口
 */
interface ChallengeRecordService {
    fun videoReadChallengeQueryRecord(groupInfoId: String, page: Int, size: Int): Observable<String>
}
