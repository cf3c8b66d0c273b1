/*
 * Wraps the series log request for one id as a function of PartitionService returning its
 * Observable.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesLogResult
import io.reactivex.Observable

internal class PartitionSeriesLogCall(private val id: Int) :
    Function1<PartitionService, Observable<SeriesLogResult>> {

    override fun invoke(service: PartitionService): Observable<SeriesLogResult> {
        return service.getSeriesLog(id)
    }

}
