/*
 * Wraps the single pattern string held in PhoneBook's invite field.
 */
package com.ixrazo.provider.data.protocol

data class PhoneBookInvite(
    val pattern: String,
)
