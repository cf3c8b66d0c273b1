/*
 * Turns consent, permission, risk-popup and tab UI events into named analytics events through
 * EventTracker. Each event carries the unit and resource ids from the optional config, and both
 * ids are null when config is null. Acceptance of the terms is stored in shared preferences
 * through SpUtils: setTermsOfUsageAccepted writes it and hasPermission reads it back under the
 * same name and key. onUsageStatsPermissionClosed is the only method that also calls TrackManager.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.PermissionModel
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.track.TrackManager
import com.alrebex.rcommonlib.utils.SpUtils

/**
 * A null config does not stop tracking, because every event is still sent with null ids.
 */
class PrivacyTrackerImpl(private val config: OWConfig?) : PermissionModel {

    override fun onTermsOfUsageShown() {
        EventTracker.trackEvent("ow_protoc_impression",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onSecConfirmShown() {
        EventTracker.trackEvent("ow_protoc_int_impression",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onClose() {
        EventTracker.trackEvent("ow_protoc_int_no_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onTermsOfUsageAccepted() {
        EventTracker.trackEvent("ow_protoc_accept_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onTermsOfUsageDeclined() {
        EventTracker.trackEvent("ow_protoc_reject_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onSecConfirmAccepted() {
        EventTracker.trackEvent("ow_protoc_int_yes_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onUsageStatsPermissionShown() {
        EventTracker.trackEvent("ow_auth_impression",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onUsageStatsPermissionConfirmed() {
        EventTracker.trackEvent("ow_auth_accept_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onUsageStatsPermissionSkipped() {
        EventTracker.trackEvent("ow_auth_reject_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    /**
     * The permission value is 2 here and 3 in onCheatingShown, so the two homepage
     * impressions can be told apart. Only this one updates TrackManager.
     */
    override fun onUsageStatsPermissionClosed() {
        EventTracker.trackEvent("ow_hp_impression",
            config?.unitIdValue, config?.resourceIdValue, mapOf("permission" to 2, "task" to 2));
        TrackManager.instance.update(false, false)
    }

    override fun onCheatingShown() {
        // Sends two events in this order: a homepage impression tagged with permission 3, then the
        // risk popup impression.
        EventTracker.trackEvent("ow_hp_impression",
            config?.unitIdValue, config?.resourceIdValue, mapOf("permission" to 3, "task" to 2));
        EventTracker.trackEvent("ow_risk_ppwindow_impression",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun onCheatingClosed() {
        // This is the only event sent when the risk popup is dismissed. It sends no homepage
        // impression and makes no TrackManager update.
        EventTracker.trackEvent("ow_risk_ppwindow_click",
            config?.unitIdValue, config?.resourceIdValue);
    }

    override fun setTermsOfUsageAccepted(context: Context, accept: Boolean) {
        // Stored as 1 or 0. hasPermission treats any other value, including a missing key, as
        // not accepted.
        SpUtils.putInt(context, PREF_NAME, KEY_TERMS_ACCEPT, if (accept) 1 else 0)
    }

    override fun hasPermission(context: Context): Boolean {
        // Returns true only when the stored value is exactly 1, as written by
        // setTermsOfUsageAccepted(context, true).
        return SpUtils.getInt(context, PREF_NAME, KEY_TERMS_ACCEPT, 0) == 1
    }

    /**
     * Positions 0, 1 and 2 each map to one tab event, and any other position tracks nothing.
     */
    override fun onTabSelected(position: Int) {
        if (position == 0) {
            EventTracker.trackEvent("ow_hp_icon_click",
                config?.unitIdValue, config?.resourceIdValue);
        } else if (position == 1) {
            EventTracker.trackEvent("ow_ma_icon_click",
                config?.unitIdValue, config?.resourceIdValue);
        } else if (position == 2) {
            EventTracker.trackEvent("ow_prize_icon_click",
                config?.unitIdValue, config?.resourceIdValue);
        }
    }

    companion object {

        /**
         * The setter and hasPermission share this file name and KEY_TERMS_ACCEPT. Changing either
         * value would strand earlier stored values, so users who had already accepted would read
         * as not accepted.
         */
        private const val PREF_NAME = "roulax_usp"

        private const val KEY_TERMS_ACCEPT = "termes_accept"

    }

}
