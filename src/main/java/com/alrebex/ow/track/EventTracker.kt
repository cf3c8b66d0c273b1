/*
 * Sends events through Tracker. Both overloads add unit_id and unit_resource_id when non-empty,
 * add the Dortavik ruid when that call succeeds, and add RiskStateManager's status map before
 * reporting under the event name. The four-argument overload also merges the caller's params and
 * sets app_incentive from the wall settings, using 2 when those are null.
 */
package com.alrebex.ow.track

import android.text.TextUtils
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.manager.RiskStateManager
import com.alrebex.track.Tracker
import com.dortavik.DortavikSDK

object EventTracker {

fun trackEvent(eventName: String, unitId: String?, unitResourceId: String? = null) {
    val tracker = Tracker.getInstance()
    val params = mutableMapOf<String, Any?>()
    // TextUtils.isEmpty treats null and "" alike, so neither one adds the key.
    if (!TextUtils.isEmpty(unitId)) {
        params["unit_id"] = unitId
    }
    if (!TextUtils.isEmpty(unitResourceId)) {
        params["unit_resource_id"] = unitResourceId
    }
    // If getRuId throws, dortavik_ruid is left out; if it returns null, the key is still put with
    // a null value.
    runCatching {
        params["dortavik_ruid"] = DortavikSDK.getRuId()
    }
    // Status entries go in last, so they replace any same-named key put before them.
    params.putAll(RiskStateManager.buildStatusMap())
    tracker.report(eventName, params)
}

fun trackEvent(
    eventName: String,
    unitId: String?,
    unitResourceId: String?,
    params: Map<String, Any?>
) {
    val tracker = Tracker.getInstance()
    val eventParams = mutableMapOf<String, Any?>()
    if (!TextUtils.isEmpty(unitId)) {
        eventParams["unit_id"] = unitId
    }
    if (!TextUtils.isEmpty(unitResourceId)) {
        eventParams["unit_resource_id"] = unitResourceId
    }
    // Caller entries can overwrite unit_id and unit_resource_id. App_incentive, dortavik_ruid and
    // status keys added below overwrite theirs.
    for(key in params.keys) {
        eventParams[key] = params[key]
    }

    val owSetting = RXWallImpl.instance.oWSetting
    if(owSetting != null) {
        eventParams["app_incentive"] = owSetting.prizeShow
    } else {
        eventParams["app_incentive"] = 2
    }

    runCatching {
        eventParams["dortavik_ruid"] = DortavikSDK.getRuId()
    }
    eventParams.putAll(RiskStateManager.buildStatusMap())
    tracker.report(eventName, eventParams)
}
}
