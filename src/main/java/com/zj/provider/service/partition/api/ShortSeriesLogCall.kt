/*
 * Wraps the series log request for one id as a function that a caller applies to PartitionService,
 * returning its Observable unchanged.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesLogResult
import io.reactivex.Observable

class ShortSeriesLogCall(val id: Int) : Function1<PartitionService, Observable<SeriesLogResult>> {
    override fun invoke(service: PartitionService): Observable<SeriesLogResult> {
        return service.getShotSeriesLog(id)
    }
}
