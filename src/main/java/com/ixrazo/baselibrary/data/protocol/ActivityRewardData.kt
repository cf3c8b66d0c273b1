/*
 * Serializable pairing of an integer quantity with a reward type given as a string.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityRewardData(
    val quantity: Int,
    val type: String
) : Serializable
