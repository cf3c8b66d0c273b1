/*
 * Shows, hides or dismisses a flow icon configured by OWFlowConfig.
 */
package com.alrebex.out.ow.flowicon

import android.app.Activity

interface RXOWFlowIconAd {
    fun setOWFlowConfig(config: OWFlowConfig)
    fun show(activity: Activity)

    fun hide()

    fun dismiss()
}
