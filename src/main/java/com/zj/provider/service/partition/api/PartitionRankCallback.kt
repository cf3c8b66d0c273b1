/*
 * Forwards a rank model to the caller only when the request succeeded.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ChannelRankModel
import retrofit2.HttpException

internal class PartitionRankCallback(
    private val result: (ChannelRankModel) -> Unit
) : Function3<Boolean, ChannelRankModel?, HttpException?, Unit> {

    override fun invoke(success: Boolean, model: ChannelRankModel?, exception: HttpException?) {
        // On failure or a null model, result is never called.
        if (success && model != null) {
            result.invoke(model)
        }
    }
}
