/*
 * Mutable holder for a prepaid operator's amounts, logos, charges and unit; all fields are
 * nullable and start null.
 */
package com.ixrazo.baselibrary.data.protocol

// 运营商
class PrepaidOperatorInfo {
    var amounts: List<String>? = null
    var amountsMap: Map<String, String>? = null
    var denominationType: String? = null
    var id: Int? = null
    var logoUrls: List<String>? = null
    var name: String? = null
    var serviceCharge: Map<String, String>? = null
    var unit: String? = null
}
