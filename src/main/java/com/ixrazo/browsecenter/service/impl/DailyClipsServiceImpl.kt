/*
 * Implements DailyClipsService as a pass-through to an injected DailyClipsRepository, returning
 * each repository Observable unchanged. The repository field is set by injection after
 * construction and must be present before any call.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.DailyClipsRepository
import com.ixrazo.browsecenter.service.DailyClipsService

import javax.inject.Inject

import rx.Observable

class DailyClipsServiceImpl @Inject constructor() : DailyClipsService {

    @Inject
    lateinit var repository: DailyClipsRepository
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    override fun behaviorEvent(eventType: String, sourceId: String, feedName: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, feedName)
    }

    override fun storeReviewGetStatus(userid: Int, token: String, withdrawalCheck: Boolean): Observable<String> {
        return repository.storeReviewGetStatus(userid, token, withdrawalCheck)
    }

    override fun storeReviewPopUP(userid: Int, token: String): Observable<String> {
        return repository.storeReviewPopUP(userid, token)
    }

    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId, memo)
    }
    /**
     * Overloads the three-argument behaviorEvent, and Kotlin picks the version by argument count.
     * This one forwards only eventType and sourceId to the matching two-argument repository
     * method.
     */
    override fun behaviorEvent(eventType: String, sourceId: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId)
    }
}
