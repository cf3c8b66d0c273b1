/*
 * Injectable wrapper that fetches one page of challenge group results through the shared Ugc
 * Retrofit factory and returns the converted String payload.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.ChallengeRecordApi
import javax.inject.Inject
import rx.Observable

class ChallengeRecordRepository @Inject constructor() {
    /**
     * The groupInfoId, page and size arguments are forwarded as they are, and the proxy is created
     * anew on each call.
     */
    fun videoReadChallengeQueryRecord(
        groupInfoId:String, page:Int, size:Int): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(
            ChallengeRecordApi::class.java
        ).videoReadChallengeQueryRecord(
            groupInfoId,page,size).convertUgcDownApi()
    }
}
