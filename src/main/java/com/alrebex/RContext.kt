package com.alrebex

import android.content.Context

/**
 * The SDK's access to the application context, which RSDKInitializer hands to AppLifecycleManager
 * when the process starts.
 */
class RContext private constructor() {

    val context: Context
        get() = AppLifecycleManager.getInstance().context

    companion object {
        private val instance = RContext()

        @JvmStatic
        fun getInstance(): RContext = instance
    }
}
