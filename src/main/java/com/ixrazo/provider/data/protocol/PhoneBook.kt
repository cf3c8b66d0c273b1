/*
 * Bundles the def, invite and QR pattern holders; all three are non-null.
 */
package com.ixrazo.provider.data.protocol

data class PhoneBook(
    val def: PhoneBookDef,
    val invite: PhoneBookInvite,
    val qr: PhoneBookQr,
)
