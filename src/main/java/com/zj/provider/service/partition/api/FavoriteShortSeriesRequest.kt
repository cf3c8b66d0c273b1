/*
 * Turns a short series id and a favorite flag into a FavoriteModel body and sends it through
 * favoriteShortSeries, yielding the service's SuccessModel stream.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.api.body.FavoriteModel
import com.zj.provider.service.partition.beans.SuccessModel
import io.reactivex.Observable

/**
 * Adds or removes a short series from the favorites (type 1 = favorite, 0 = remove).
 */
internal class FavoriteShortSeriesRequest(private val id: Int, private val favorite: Boolean) :
    ((PartitionService) -> Observable<SuccessModel>) {
    override fun invoke(service: PartitionService): Observable<SuccessModel> {
        // The body is created inside invoke, so each call sends its own model.
        return service.favoriteShortSeries(FavoriteModel().apply {
            seriesId = id
            // Converts the flag to the integer the body carries; favorite = false gives type 0.
            type = if (favorite) 1 else 0
        })
    }
}
