/*
 * Chains two PartitionService requests into one detail list. The series info request runs first,
 * and only its emission starts the episode request for the same id and lastId.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import io.reactivex.Observable

class ShortSeriesDetailCall(val id: Int, val lastId: Int) :
    Function1<PartitionService, Observable<List<SeriesDetailModel>>> {
    // Series info first, followed by one child entry per episode
    override fun invoke(service: PartitionService): Observable<List<SeriesDetailModel>> {
        return service.getShortVideoInfo(id)
            .flatMap { series ->
                service.getShortVideosBySeriesId(id, lastId, null, null)
                    .map { list ->
                        listOf<SeriesDetailModel>(SeriesDetailModel.Info(series)) + list.map {
                            SeriesDetailModel.Child(it)
                        }
                    }
            }
    }
}
