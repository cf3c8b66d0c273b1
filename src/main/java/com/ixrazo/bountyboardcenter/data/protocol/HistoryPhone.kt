/*
 * A phone number with its calling code, country code and operator id.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class HistoryPhone(
    val callingCode: String,
    val countryCode: String,
    val number: String,
    val operatorId: String
) {
}
