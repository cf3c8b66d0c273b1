/*
 * Supplies request headers as the base map plus one timeStamp entry taken from the bean's ts.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider
import com.zj.provider.service.common.bean.VideoPlayTimeParamsBean

internal class UploadVideoPlayTimeHeaders(
    private val baseHeaders: Map<out String, String>,
    private val bean: VideoPlayTimeParamsBean
) : HeaderProvider {
    /**
     * Map plus returns a new map; a timeStamp key already in the base is replaced.
     */
    override fun headers(): Map<out String, String> = baseHeaders + ("timeStamp" to  bean.ts.toString())
}
