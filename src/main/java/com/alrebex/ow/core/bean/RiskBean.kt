/*
 * Turns a JSON object into a RiskBean holding a device type string and a nested record with a
 * status, three type codes and two lists of offer IDs. Any key missing from the JSON leaves the
 * default its constructor sets. If the nested object is absent, the whole nested record keeps its
 * defaults.
 */
package com.alrebex.ow.core.bean

import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject

@Keep
data class RiskBean(
    var deviceType : String = "3",
    var riskMyApp: RiskMyApps = RiskMyApps()
) {

    @Keep
    data class RiskMyApps(
        var status: Int = 2,
        var typeNormal: Int = 1,
        var typeSuspicious: Int = 1,
        var typeIllegal: Int = 1,
        var suspiciousLimitOffers: MutableList<Int> = ArrayList(),
        var illegalLimitOffers: MutableList<Int> = ArrayList()
    )

    companion object {
        fun parseFromJson(json: JSONObject) : RiskBean {
            val riskData = RiskBean()
            riskData.deviceType = json.optString("d_stat",
                "3"
            )

            // Without this object, both limit lists stay empty.
            val riskMyApps = json.optJSONObject("r_ma")
            riskMyApps?.let {
                riskData.riskMyApp.status = riskMyApps.optInt("status",
                    2
                )
                riskData.riskMyApp.typeNormal = riskMyApps.optInt("type_n",
                    1
                )
                riskData.riskMyApp.typeSuspicious = riskMyApps.optInt("type_s",
                    1
                )
                riskData.riskMyApp.typeIllegal = riskMyApps.optInt("type_i",
                    1
                )
                // A missing array becomes an empty one, so the loop runs zero times.
                val suspiciousOfferArray = riskMyApps.optJSONArray("s_oid") ?: JSONArray()
                for (index in 0 until  suspiciousOfferArray.length()) {
                    val offerId = suspiciousOfferArray.optInt(index)
                    // optInt gives 0 for null or non-numeric entries, so those are dropped along
                    // with real zeros, and duplicates are kept; for example, [5, "x", 0, 5] gives
                    // [5, 5].
                    if (offerId != 0) {
                        riskData.riskMyApp.suspiciousLimitOffers.add(offerId)
                    }
                }

                // The illegal list uses the same zero-skipping rule.
                val illegalOfferArray = riskMyApps.optJSONArray("i_oid") ?: JSONArray()
                for(index in 0 until  illegalOfferArray.length()) {
                    val offerId = illegalOfferArray.optInt(index)
                    if (offerId != 0) {
                        riskData.riskMyApp.illegalLimitOffers.add(offerId)
                    }
                }
            }

            return riskData
        }
    }
}
