/*
 * Callback taking a UsageBean, an integer offer status and an isNew flag that defaults to false.
 */
package com.alrebex.ow.core.pack.listener

import com.alrebex.ow.core.bean.UsageBean

interface StepChangedListener {
    fun onStepChanged(bean: UsageBean, offerStatus: Int, isNew: Boolean = false)
}
