/*
 * Same three nullable fields as UnlockConditionBean, kept as a separate type.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class UnlockConditionBeanWay(
    val counter: Int?,
    val condition: Int?,
    val type: String?
): Serializable
