/*
 * Groups six nested entries, including Qr and Recruiter, each exposed as a non-null property.
 */
package com.ixrazo.provider.data.protocol

data class ThirdParty(
    val bottle: Bottle,
    val challenge: Challenge,
    val def: Def,
    val qr: Qr,
    val dailyReport: DailyReport,
    val recruiter: Recruiter
)
