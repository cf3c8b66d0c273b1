/*
 * Fetches episodes for a series id and lastId with no episode range and wraps each returned item
 * as a SeriesDetailModel.Child. Unlike the detail call, no Info entry is prepended.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import io.reactivex.Observable

class ShortSeriesEpisodesCall(private val id: Int, private val lastId: Int) :
    Function1<PartitionService, Observable<List<SeriesDetailModel.Child>>> {
    override fun invoke(service: PartitionService): Observable<List<SeriesDetailModel.Child>> {
        return service.getShortVideosBySeriesId(id, lastId, null, null)
            .map { list -> list.map { SeriesDetailModel.Child(it) } }
    }
}
