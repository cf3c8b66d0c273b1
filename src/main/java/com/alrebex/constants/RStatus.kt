package com.alrebex.constants

import androidx.annotation.IntDef

/**
 * The load status of an ad unit: 0 new, 1 loaded, 2 failed or reset, 3 requesting.
 */
object RStatus {
    @IntDef(0, 1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RStatusInt
}
