/*
 * Wraps the single pattern string held in PhoneBook's def field.
 */
package com.ixrazo.provider.data.protocol

data class PhoneBookDef(
    val pattern: String,
)
