/*
 * Narrows a summary callback to success flag and data; the HttpException argument is never passed
 * on, so handlers cannot see it.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveSummaryRetObj
import retrofit2.HttpException

private class LiveSummaryResultCallback(
        private val result: (Boolean, LiveSummaryRetObj?) -> Unit
) : (Boolean, LiveSummaryRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveSummaryRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
