/*
 * Wraps the single pattern string held in PhoneBook's qr field.
 */
package com.ixrazo.provider.data.protocol

data class PhoneBookQr(
    val pattern: String,
)
