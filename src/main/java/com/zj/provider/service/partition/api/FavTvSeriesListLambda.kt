/*
 * Function object that, given a PartitionService, asks for the favorite TV-series list, passing
 * the captured lastId through unchanged.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.BaseSeriesInfo
import io.reactivex.Observable

internal class FavTvSeriesListLambda(private val lastId: Int) : (@JvmSuppressWildcards PartitionService) -> Observable<List<BaseSeriesInfo>> {
    override fun invoke(it: PartitionService): Observable<List<BaseSeriesInfo>> {
        return it.getFavoriteSeriesList(lastId)
    }
}
