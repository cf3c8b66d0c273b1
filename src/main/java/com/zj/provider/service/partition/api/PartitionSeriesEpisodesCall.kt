/*
 * Fetches episodes for series id with lastId as the second argument and wraps each as
 * SeriesDetailModel.Episode, without the series info entry that PartitionSeriesDetailCall puts
 * first.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import io.reactivex.Observable

internal class PartitionSeriesEpisodesCall(private val id: Int, private val lastId: Int) :
    Function1<PartitionService, Observable<List<SeriesDetailModel.Episode>>> {

    override fun invoke(service: PartitionService): Observable<List<SeriesDetailModel.Episode>> {
        return service.getEpisodesInfoList(id, lastId, null, null).map {
            it.map { info -> SeriesDetailModel.Episode(info) }
        }
    }

}
