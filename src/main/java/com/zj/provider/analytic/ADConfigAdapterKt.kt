/*
 * Converts between the string codes for ad types, AdType values and the labels sent to analytics.
 * toAdType and toTypeString reverse each other only for REWARDED and INTERSTITIAL, and any other
 * input gives null or an empty string.
 */
@file:JvmName("ADConfigAdapterKt")

package com.zj.provider.analytic

import com.zj.ad.base.AdType

fun String.toAdType(): AdType?{
    return  when (this) {
        "REWARD" -> AdType.REWARDED
        "INTERS" -> AdType.INTERSTITIAL
        else -> null
    }
}

fun AdType.toAnalyticType(): String{
    return  when (this) {
        AdType.INTERSTITIAL -> "Interstitial"
        AdType.REWARDED -> "rewarded"
        AdType.NATIVE-> "native"
        else->"none"
    }
}

fun AdType.toTypeString(): String{
    return  when (this) {
        AdType.REWARDED -> "REWARD"
        AdType.INTERSTITIAL -> "INTERS"
        else-> ""
    }
}
