/*
 * Holds a nullable counter, condition and type as one serializable value.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class UnlockConditionBean(
    val counter: Int?,
    val condition: Int?,
    val type: String?
): Serializable
