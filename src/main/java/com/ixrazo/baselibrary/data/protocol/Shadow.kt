/*
 * Serializable value of six string fields, such as cash, gold and pearl.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class Shadow(
    val bgold: String,
    val cash: String,
    val fish: String,
    val gold: String,
    val pearl: String,
    val treasure_chest_gold: String
) : Serializable
