package com.alrebex.ow.core.usage.listener

import com.alrebex.ow.core.bean.UsageBean

/**
 * Receives the beans whose usage changed in one scan.
 */
interface UsageChangeListener {
    fun onUsageChanged(changedUsageBeanList: List<UsageBean>)
}
