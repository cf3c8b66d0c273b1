/*
 * Keeps per-offer counters of resource ids as a JSON object string, and drops each row once its
 * stored time stamp has passed. Every read goes through getOfferResource, which deletes an expired
 * row as it finds it. So updateResource either increments counts in a live row or starts a new
 * row.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferResource
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.utils.RXLogUtil
import org.json.JSONObject

class OfferResourceDao(db: Database) : BaseDao(db) {

    fun getOfferResource(@Parameter(columnName = "offer_id") offerId: String): OfferResource? {
        val result = select(OfferResource::class.java, { arrayOf<Any>(offerId) }, null, null, 1)

        return if (result.isNotEmpty()) {
            val resp = result[0]
            // timeStamp works as an expiry instant: a row read after it is deleted here and
            // returned as null, the same result as a missing row.
            if (System.currentTimeMillis() > resp.timeStamp) {
                RXLogUtil.d("offer times expired, delete it")
                delete(OfferResource::class.java, { arrayOf<Any>(offerId) }, null)
                null
            } else {
                resp
            }
        } else {
            null
        }
    }

    fun updateResource(@Parameter(columnName = "offer_id") offerId: String, rid: String) {
        // An empty rid is ignored, so no row is created or changed.
        if (rid.isEmpty()) return
        val respImpl = getOfferResource(offerId)
        if (respImpl != null) {
            val resps = if (System.currentTimeMillis() > respImpl.timeStamp) {
                ""
            } else {
                respImpl.resource
            }
            val obj = JSONObject(resps)
            // Treats a missing key as 0: {"a":2} with rid "b" becomes {"a":2,"b":1}, and rid "a"
            // would give {"a":3}.
            obj.put(rid, obj.optInt(rid, 0) + 1)
            update(
                OfferResource(offerId, obj.toString()),
                { arrayOf<Any>(offerId) },
                null
            )
        } else {
            // There is no live row, either never stored or just removed as expired, so counting
            // starts again at 1.
            val obj = JSONObject()
            obj.put(rid, 1)
            insert(OfferResource(offerId, obj.toString()))
        }
    }
}
