/*
 * Two parameterless GET calls for content income, a summary and the record list, each yielding a
 * String wrapped in BaseUgcDownUrlResp rather than BaseResp.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.GET
import rx.Observable

interface ContentRevenueDetailsApi {
    @GET("/value/income/summary")
    fun valueIncomeSummary(): Observable<BaseUgcDownUrlResp<String>>

    @GET("/value/income/records")
    fun valueIncomeRecords(): Observable<BaseUgcDownUrlResp<String>>
}
