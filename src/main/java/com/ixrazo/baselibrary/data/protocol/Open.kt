/*
 * Serializable wrapper around a single treasure_chest_gold string value.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class Open(
        val treasure_chest_gold: String
) : Serializable
