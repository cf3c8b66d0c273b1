/*
 * Combines a cents income with exactly one lucky record and one mega record.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityDataSpins(
    val centsIncome: Int,
    val lucky: ActivityDataLucky,
    val mega: ActivityDataMega
) : Serializable
