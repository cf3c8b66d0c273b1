package com.alrebex

/**
 * Told by AppLifecycleManager when the app's first activity starts and when its last one stops.
 */
interface RAppLifecycleListener {
    fun onForeground()

    fun onBackground()
}
