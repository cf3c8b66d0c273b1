/*
 * Handles the series log response by storing a non-null result in the shared
 * SeriesLogResult.lastPlayingRecordInfo. Both isSuccess and the exception are ignored.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.SeriesLogResult
import retrofit2.HttpException

class ShortSeriesLogCallback(val result: (String?) -> Unit) :
    Function3<Boolean, SeriesLogResult?, HttpException?, Unit> {
    override fun invoke(isSuccess: Boolean, logResult: SeriesLogResult?, e: HttpException?) {
        // Remember the last played record before reporting its source id
        if (logResult != null) {
            SeriesLogResult.lastPlayingRecordInfo = logResult
        }
        // A null result reports null and leaves any earlier stored record untouched.
        result.invoke(logResult?.sourceId)
    }
}
