/*
 * Same six Serializable string fields as Grey, yet a separate, non-interchangeable type.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class Light(
        val bgold: String,
        val cash: String,
        val fish: String,
        val gold: String,
        val pearl: String,
        val treasure_chest_gold: String
) : Serializable
