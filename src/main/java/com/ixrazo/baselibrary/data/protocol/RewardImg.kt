/*
 * Serializable value holding four parts: grey, light, open and shadow.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class RewardImg(
    val grey: Grey,
    val light: Light,
    val open: Open,
    val shadow: Shadow
) : Serializable
