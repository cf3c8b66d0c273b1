/*
 * Holds a single integer value, serializable so it can travel with its parent records.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityAmountData(
    val value: Int
) : Serializable
