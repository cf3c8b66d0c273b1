package com.zj.browse.proctol

import androidx.core.app.ComponentActivity

interface MultiWebIn {
    /**
     * Nullable, so callers must handle an implementer with no activity.
     */
    val activity: ComponentActivity?
    fun onLoading()
    fun onLoaded()
}
