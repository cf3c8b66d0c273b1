/*
 * Describes an operator whose fields are all nullable, mutable and default to null, so an instance
 * can be built empty and filled in later.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class PrepaidRefillOperatorsBean(
    var amounts: List<String>? = null,
    var denominationType: String? = null,
    var id: Int? = null,
    var logoUrls: List<String>? = null,
    var name: String? = null,
    var unit: String? = null,
    var amountsMap: MutableMap<String, String>? = null,
    var serviceCharge: MutableMap<String, String>? = null
)
