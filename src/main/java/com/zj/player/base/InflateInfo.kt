/*
 * Bundles a nullable container, a zHeightDp value and optional layout parameters.
 */
package com.zj.player.base

import android.view.ViewGroup

data class InflateInfo(
    val container: ViewGroup?,
    val zHeightDp: Int,
    val layoutParams: ViewGroup.LayoutParams? = null
)
