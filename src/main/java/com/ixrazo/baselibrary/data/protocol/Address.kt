/*
 * Postal address with recipient name and phone, held as mutable strings and Serializable.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class Address (
    var name: String,
    var lastname: String,
    var phone: String,
    var addr: String,
    var addr1: String,
    var city: String,
    var state: String,
    var zipcode: String,
) : Serializable
