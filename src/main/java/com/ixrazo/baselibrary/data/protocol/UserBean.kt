/*
 * Bundles a principal, a token string and a sign-up flag into one Serializable value.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class UserBean(
    val principal: Principal,
    val token: String,
    val isSignUp: Boolean
) : Serializable
