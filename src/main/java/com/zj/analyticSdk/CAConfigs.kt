package com.zj.analyticSdk

import org.json.JSONObject

/**
 * The settings and hooks of an analytics set-up. Events are kept on the device only: the server,
 * cache and upload values describe a remote collector that this app does not reach.
 */
interface CAConfigs {

    val isLogEnabled: () -> Boolean

    val isDebugEnabled: () -> Boolean

    /** Adds the properties every event carries to baseProperties and returns them. */
    fun addDefaultParam(eventName: String, withData: Any?, baseProperties: JSONObject): JSONObject

    /** Last look at an event: returns the properties to record, or null to drop the event. */
    fun beforeEvent(eventName: String, properties: JSONObject): JSONObject? = properties

    fun getEventNameBuilder(): EventNameBuilder = EventNameBuilder()

    fun getServerUrl(): String

    fun logFrequency(): Int

    /** Merges an event's own properties (source) into the common ones (dest). */
    fun onMergeProperties(eventName: String, source: JSONObject, dest: JSONObject): JSONObject

    fun getMaxCacheSize(): Long

    fun getUploadInterval(): Long

    fun getUploadMaxSize(): Int

    /** The names of the properties the SDK itself sets. */
    open class EventNameBuilder {
        open fun pageNameEvent(): String = "page_name"
    }
}
