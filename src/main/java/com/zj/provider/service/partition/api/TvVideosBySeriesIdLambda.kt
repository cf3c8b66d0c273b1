/*
 * Function object that asks a PartitionService for the episode list of one TV series, forwarding
 * the optional lastId, start episode and end episode unchanged, nulls included.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import io.reactivex.Observable

internal class TvVideosBySeriesIdLambda(private val tvSeriesId: Int, private val lastId: Int?, private val startEpisode: Int?, private val endEpisode: Int?) : (@JvmSuppressWildcards PartitionService) -> Observable<List<SimpleEpisodeInfo>> {
    override fun invoke(it: PartitionService): Observable<List<SimpleEpisodeInfo>> {
        return it.getTvVideosBySeriesId(tvSeriesId, lastId, startEpisode, endEpisode)
    }
}
