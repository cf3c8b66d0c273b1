/*
 * Builds a FavoriteModel body from the series id and the Boolean flag and sends it through
 * favoriteSeries, returning the service's SuccessModel stream.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.api.body.FavoriteModel
import com.zj.provider.service.partition.beans.SuccessModel
import io.reactivex.Observable

/**
 * Adds or removes a series from the favorites (type 1 = favorite, 0 = remove).
 */
internal class FavoriteSeriesRequest(
    private val id: Int,
    private val favorite: Boolean
) :
    ((PartitionService) -> Observable<SuccessModel>) {
    override fun invoke(service: PartitionService): Observable<SuccessModel> {
        // A new body is built on every invoke, so repeated calls share no state.
        return service.favoriteSeries(
            FavoriteModel()
                .apply {
                    seriesId = id
                    // apply sets both fields before the model reaches the service; for example,
                    // favorite = true gives type 1.
                    type = if (favorite) 1 else 0
                }
        )
    }

}
