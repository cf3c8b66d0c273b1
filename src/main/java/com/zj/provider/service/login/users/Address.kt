/*
 * A serializable contact address with name, phone, two street lines, city, state and zipcode, all
 * non-null.
 */
package com.zj.provider.service.login.users

import java.io.Serializable

data class Address constructor(
    var name: String,
    var lastname: String,
    var phone: String,
    var addr: String,
    var addr1: String,
    var city: String,
    var state: String,
    var zipcode: String

) : Serializable
