/*
 * Reuses the TV-series favorites list with type 1, its own page title and the short-series
 * endpoint, dropping null entries from the results.
 */
package com.zj.rebuild.personal.fav

import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.BaseSeriesInfo

class FavoriteShortSeriesFragment : FavoriteTVSeriesFragment() {
  override val type: Int
    get() = 1
  override val pageTitle: String
    get() = "favorite_short_series"

  override fun request(id: Int, response: (Boolean, List<BaseSeriesInfo>?) -> Unit) {
    PartitionApi.getUserFavShortSeriesList(id) { ok, d -> response(ok, d?.filterNotNull()) }
  }
}
