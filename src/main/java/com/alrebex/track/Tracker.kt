package com.alrebex.track

import com.alrebex.tools.eventagent.EventAgent

/**
 * The offerwall's event reporter: each event goes to the SDK's statistics server through
 * EventAgent, its unit id as the event's unit and all parameters as its extra fields.
 */
class Tracker private constructor() {

    fun report(eventName: String, params: Map<String, Any?>) {
        EventAgent.track(eventName, params["unit_id"]?.toString() ?: "", "", reportExtra = params)
    }

    companion object {
        private val tracker by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = tracker
    }
}
