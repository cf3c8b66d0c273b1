package com.alrebex.ow.utils

import com.alrebex.ow.core.manager.RiskStateManager

/** The risk state that the offerwall's server gave this device (RiskStateManager). */
object RiskControlHelper {

    /** The device is flagged as a risk: the wall shows the cheating notice instead of tasks. */
    @JvmStatic
    fun isRisky(): Boolean = RiskStateManager.getDeviceType() == RiskStateManager.ILLEGAL_CODE

    /** The server has turned on the risk limit of "My apps": its lists show no tasks. */
    @JvmStatic
    fun isRiskControlled(): Boolean = RiskStateManager.isRiskActive()
}
