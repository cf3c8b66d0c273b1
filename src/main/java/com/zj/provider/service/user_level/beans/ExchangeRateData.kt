/*
 * Carries one nullable coin count; equality compares that count alone.
 */
package com.zj.provider.service.user_level.beans

data class ExchangeRateData (
    val coins : Int?
)
