/*
 * Function object that, given a PartitionService, asks for the favorite short-series list, passing
 * the captured lastId through unchanged.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.BaseSeriesInfo
import io.reactivex.Observable

internal class FavShortSeriesListLambda(private val lastId: Int) : (@JvmSuppressWildcards PartitionService) -> Observable<List<BaseSeriesInfo>> {
    override fun invoke(it: PartitionService): Observable<List<BaseSeriesInfo>> {
        return it.getFavoriteShortSeriesList(lastId)
    }
}
