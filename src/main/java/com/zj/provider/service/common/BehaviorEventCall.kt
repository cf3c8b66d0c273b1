/*
 * Captures the event type, source id and pullFrom values so that invoking with a CommonService
 * issues the behavior event and returns its Boolean Observable.
 */
package com.zj.provider.service.common

import io.reactivex.Observable

class BehaviorEventCall(
    private val eventType: String,
    private val sourceId: String,
    private val pullFrom: String
) : Function1<CommonService, Observable<Boolean>> {
    override fun invoke(commonService: CommonService): Observable<Boolean> {
        return commonService.behaviorEvent(eventType, sourceId, pullFrom)
    }
}
