/*
 * Holds a PayPal account's identifier, email and address fields, all as strings.
 */
package com.ixrazo.provider.data.protocol

data class PayPalBean(
        val country :String,
        val email :String,
        val locality :String,
        val paypal_id :String,
        val street_address :String
)
