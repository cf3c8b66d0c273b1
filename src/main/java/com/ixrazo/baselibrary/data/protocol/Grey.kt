/*
 * Holds six values as strings; being Serializable lets instances pass through Java serialization.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class Grey(
        val bgold: String,
        val cash: String,
        val fish: String,
        val gold: String,
        val pearl: String,
        val treasure_chest_gold: String
) : Serializable
