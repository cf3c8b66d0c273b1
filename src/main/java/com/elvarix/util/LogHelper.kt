/*
 * Plants Timber's DebugTree when debugMode is true; false plants nothing.
 */
package com.elvarix.util

import timber.log.Timber

object LogHelper {
    fun initLogging(debugMode: Boolean) {
        if (debugMode) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
