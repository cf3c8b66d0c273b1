/*
 * Loads a TV series' info, then its episodes, and returns both as one SeriesDetailModel list.
 * flatMap starts the episode request only after getTvVideoInfo emits, so if the info stream fails
 * or emits nothing, no episode call is made.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesDetailModel
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.provider.service.partition.beans.TvSeriesInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class PartitionSeriesDetailCall(private val id: Int) :
    Function1<PartitionService, Observable<List<SeriesDetailModel>>> {

    override fun invoke(service: PartitionService): Observable<List<SeriesDetailModel>> {
        return service.getTvVideoInfo(id).flatMap {
            fetchEpisodes(service, id, it)
        }
    }

    private fun fetchEpisodes(
        service: PartitionService,
        tvId: Int,
        info: TvSeriesInfo
    ): ObservableSource<List<SeriesDetailModel>> {
        // Passes null as the second argument, which PartitionSeriesEpisodesCall fills with lastId,
        // and for the last two.
        return service.getEpisodesInfoList(tvId, null, null, null).map {
            buildSeriesDetails(info, it)
        }
    }

    // The series info comes first, followed by one entry per episode.
    private fun buildSeriesDetails(
        tvInfo: TvSeriesInfo,
        list: List<SimpleEpisodeInfo>
    ): List<SeriesDetailModel> {
        // For example, three episodes give a four-item list.
        return listOf(SeriesDetailModel.Info(tvInfo)) + list.map { SeriesDetailModel.Episode(it) }
    }

}
