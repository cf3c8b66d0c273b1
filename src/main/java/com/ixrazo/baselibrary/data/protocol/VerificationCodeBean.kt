/*
 * Wraps a single verification code string in an immutable data class.
 */
package com.ixrazo.baselibrary.data.protocol

data class VerificationCodeBean(val verifyCode: String)
