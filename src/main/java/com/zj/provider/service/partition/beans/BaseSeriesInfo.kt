/*
 * Shared series fields returned by favorite lists and extended by richer series beans.
 */
package com.zj.provider.service.partition.beans

open class BaseSeriesInfo {
    var channelId: Int = 0
    var episodes: Int = 0
    var finishStatus: Int = 0
    var hotData: VideoPartitionHotDataInfo? = null
    var partitionId: Int = 0
    var seriesId: Int = 0
    var seriesName: String? = ""
    var thumbnail: String? = ""
    var description: String? = ""

    var partitionName: String? = ""
    var ifFavorite: Boolean? = false
    var channelName: String? = ""


    /**
     * Only a finishStatus of exactly 1 counts as finished; the default 0 and any other value read
     * as unfinished.
     */
    fun isFinalized(): Boolean {
        return finishStatus == 1
    }
}
