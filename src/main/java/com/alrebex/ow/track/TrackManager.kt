package com.alrebex.ow.track

import com.alrebex.utils.TrackingUtil

/**
 * The offerwall screen's tracking: the unit that opened it (its load url and append params, from
 * RXWallActivity's config), the load url fired once the wall shows its tasks, and each task's
 * impression url once per position. Urls get the unit's append params in their
 * "{append_params}" place, as the SDK's other ad urls do.
 */
class TrackManager private constructor() {

    private var originImpressionUrl: String? = null
    private var appendParams: String = ""
    private var unitId: String? = null
    private var adType: Int = 0
    private var originImpressionSent = false
    private val impressedPositions = mutableSetOf<Int>()

    fun setTrackParams(originImpressionUrl: String?, originAppendParams: String?, unitId: String?, adType: Int) {
        this.originImpressionUrl = originImpressionUrl
        this.appendParams = originAppendParams ?: ""
        this.unitId = unitId
        this.adType = adType
        originImpressionSent = false
        impressedPositions.clear()
    }

    /** Fires the unit's load url with the permission and task flags, once per opened wall. */
    fun update(permission: Boolean, task: Boolean) {
        val url = originImpressionUrl
        if (originImpressionSent || url.isNullOrEmpty()) return
        originImpressionSent = true
        val separator = if (url.contains("?")) "&" else "?"
        TrackingUtil.track(fill(url) + "${separator}permission=${if (permission) 1 else 0}&task=${if (task) 1 else 0}")
    }

    fun reportPermission(flagEnabled: Boolean, permissionGranted: Boolean) = update(flagEnabled, permissionGranted)

    fun trackImpression(position: Int, impressionUrl: String?) {
        if (impressionUrl.isNullOrEmpty() || !impressedPositions.add(position)) return
        TrackingUtil.track(fill(impressionUrl))
    }

    fun buildClickUrl(position: Int, clickUrl: String): String = fill(clickUrl)

    private fun fill(url: String) = url.replace("{append_params}", appendParams)

    companion object {
        val instance: TrackManager by lazy { TrackManager() }
    }
}
