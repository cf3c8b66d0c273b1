/*
 * Holds the arguments for the episodes-by-series request and forwards them to PartitionService on
 * invoke. lastId and both episode bounds are nullable and are passed through unchanged, null
 * included.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.home.feed.beans.VideoSource
import io.reactivex.Observable

class ShortVideosBySeriesIdRequest(
    private val shortSeriesId: Int,
    private val lastId: Int?,
    private val startEpisode: Int?,
    private val endEpisode: Int?
) : Function1<PartitionService, Observable<List<VideoSource>>> {
    override fun invoke(it: PartitionService): Observable<List<VideoSource>> {
        return it.getShortVideosBySeriesId(shortSeriesId, lastId, startEpisode, endEpisode)
    }
}
