/*
 * Retrofit GET that sends challengeId as a query parameter and emits the possibly null record bean
 * as an RxJava Observable.
 */
package com.zj.provider.service.challenge.api

import com.zj.provider.service.challenge.beans.ChallengeRecordItemBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ChallengeHistoryService {

    @GET("/video/read/challenge/query-challenge")
    fun queryChallengeById(@Query("challengeId") challengeId: Int ): Observable<ChallengeRecordItemBean?>
}
