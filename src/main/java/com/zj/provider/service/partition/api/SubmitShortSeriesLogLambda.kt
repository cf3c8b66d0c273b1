/*
 * Builds a read-log body from the captured series, source, episode and view-duration values, then
 * submits it through the short-series log call of the given service.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.api.body.SubmitReadLogModel
import com.zj.provider.service.partition.beans.SuccessModel
import io.reactivex.Observable

internal class SubmitShortSeriesLogLambda(private val seriesId: Int?,
private val sourceId: String?,
private val episode: Int?,
private val viewDuration: Long?
) : (@JvmSuppressWildcards PartitionService) -> Observable<SuccessModel> {
    override fun invoke(it: PartitionService): Observable<SuccessModel> {
        // Inside also, `it` is the new model and hides the service parameter; the service is only
        // visible again as `it` at the return.
        val model = SubmitReadLogModel().also {
            it.seriesId = seriesId
            it.sourceId = sourceId
            it.episode = episode
            it.viewDuration = viewDuration
        }
        return it.submitShortSeriesLog(model)
    }
}
