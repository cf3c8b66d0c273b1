package com.alrebex.ow.core.bean

/** Whether the app of a task is in the foreground, as the usage scanner last saw it. */
enum class UsageStatus {
    FOREGROUND,
    BACKGROUND
}
