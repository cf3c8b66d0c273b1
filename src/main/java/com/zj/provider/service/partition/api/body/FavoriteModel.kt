/*
 * Request body for both favorite endpoints; type takes favorite or unFavorite.
 */
package com.zj.provider.service.partition.api.body

class FavoriteModel {
    var seriesId: Int? = null
    var type: Int? = null

    companion object {
        const val favorite = 1
        const val unFavorite = 0
    }
}
