/*
 * Returns the given headers with a timeStamp entry added.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.HeaderProvider

class ContentRewardHeaderProvider(private val map: Map<out String, String>, private val timeStamp : Long) : HeaderProvider {
    /**
     * The added pair overrides any timeStamp already present; for example, {a=1} with timeStamp 5
     * yields {a=1, timeStamp=5}.
     */
    override fun headers(): Map<out String, String> = map + ("timeStamp" to timeStamp.toString())
}
