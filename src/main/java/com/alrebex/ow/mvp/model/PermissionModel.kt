package com.alrebex.ow.mvp.model

import android.content.Context

/**
 * The offerwall's consent steps (terms of usage, their second confirmation, the usage-access
 * permission, the risk notice): what the user saw and chose, and whether the terms are accepted.
 */
interface PermissionModel {
    fun onTermsOfUsageShown()
    fun onTermsOfUsageAccepted()
    fun onTermsOfUsageDeclined()
    fun onSecConfirmShown()
    fun onSecConfirmAccepted()
    fun onClose()
    fun onUsageStatsPermissionShown()
    fun onUsageStatsPermissionConfirmed()
    fun onUsageStatsPermissionSkipped()
    fun onUsageStatsPermissionClosed()
    fun onCheatingShown()
    fun onCheatingClosed()
    fun onTabSelected(index: Int)
    fun setTermsOfUsageAccepted(context: Context, accepted: Boolean)
    fun hasPermission(context: Context): Boolean
}
