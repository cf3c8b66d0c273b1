/*
 * Mutable Serializable record in which every field is a nullable var defaulting to null, so an
 * empty instance is valid.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class Banktransfer(
    var id: Int? = null,
    var area: String? = null,
    var bankCode: List<List<String>>? = null,
    var type: String? = null,
    var fee: Int? = null,
    var cents: Int? = null,
    var feeAmount: Int? = null,
    var amount: Int? = null,
    var currency: String? = null,
) : Serializable
