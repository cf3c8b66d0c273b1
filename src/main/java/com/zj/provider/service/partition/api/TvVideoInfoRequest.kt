/*
 * Wraps the TV series info request for one series id as a function applied to PartitionService,
 * passing its Observable through.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.TvSeriesInfo
import io.reactivex.Observable

class TvVideoInfoRequest(private val seriesId: Int) : Function1<PartitionService, Observable<TvSeriesInfo>> {
    override fun invoke(it: PartitionService): Observable<TvSeriesInfo> {
        return it.getTvVideoInfo(seriesId)
    }
}
