/*
 * Delegates the paged record query to the injected repository and returns its String Observable
 * untouched.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.ChallengeRecordRepository
import com.ixrazo.browsecenter.service.ChallengeRecordService

import javax.inject.Inject

import rx.Observable

class ChallengeRecordServiceImpl @Inject constructor() : ChallengeRecordService {
    /**
     * Filled by field injection, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: ChallengeRecordRepository

    override fun videoReadChallengeQueryRecord(groupInfoId: String, page: Int, size: Int): Observable<String> {
        return repository.videoReadChallengeQueryRecord(groupInfoId, page, size)
    }
}
