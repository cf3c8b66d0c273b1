package com.alrebex.track

/** Events of the offerwall that belong to no unit (the user's return to the app). */
class EventTracker private constructor() {

    fun trackEvent(eventName: String, params: Map<String, Any?>) = Tracker.getInstance().report(eventName, params)

    companion object {
        private val tracker by lazy { EventTracker() }

        @JvmStatic
        fun getInstance(): EventTracker = tracker
    }
}
