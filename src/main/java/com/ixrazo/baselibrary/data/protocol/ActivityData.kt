/*
 * Immutable, serializable activity snapshot: ids, names and times kept as nullable strings, a
 * cents balance, several flags, and optional nested spin data. Only active and total have
 * defaults, so callers may omit them.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityData(
    val activityId: String?,
    val centsBalance: Int,
    val endTimeMills: String?,
    val isFirstGift: Boolean,
    val name: String?,
    val active: Boolean = false, // 活动状态
    val total: Int = 0,
    val offlineTimeMills: String?,
    val openChest: Boolean,
    val spins: ActivityDataSpins?,
    val startTimeMills: String?
) : Serializable
