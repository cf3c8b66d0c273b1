/*
 * Saves a fetched series log to shared state and reports its sourceId.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesLogResult
import retrofit2.HttpException

internal class PartitionSeriesLogCallback(
    private val result: (String?) -> Unit
) : Function3<Boolean, SeriesLogResult?, HttpException?, Unit> {

    override fun invoke(success: Boolean, logResult: SeriesLogResult?, exception: HttpException?) {
        // success is ignored; a null result keeps the old stored value, and result then gets null.
        if (logResult != null) {
            SeriesLogResult.lastPlayingRecordInfo = logResult
        }
        result.invoke(logResult?.sourceId)
    }
}
