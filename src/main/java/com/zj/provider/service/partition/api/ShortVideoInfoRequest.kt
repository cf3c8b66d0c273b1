/*
 * Wraps the series info request for one series id so a caller can apply it to PartitionService;
 * the Observable is returned as is.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SortSeriesInfo
import io.reactivex.Observable

class ShortVideoInfoRequest(private val seriesId: Int) : Function1<PartitionService, Observable<SortSeriesInfo>> {
    override fun invoke(it: PartitionService): Observable<SortSeriesInfo> {
        return it.getShortVideoInfo(seriesId)
    }
}
