/*
 * Mutable holder for a native ad's text, star rating and type, carried by CusNativeAd as adData in
 * listener callbacks; toString prints every field.
 */
package com.zj.ad.adapters.nativation

class NativeAdData {
    var title: String? = null
    var desc: String? = null
    var callToActionText: String? = null
    var starRating = 0.0
    var type = 0

    override fun toString(): String {
        return "NativeAdData{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", callToActionText='" + callToActionText + '\'' +
                ", starRating=" + starRating +
                ", type=" + type +
                '}'
    }

    companion object
}
