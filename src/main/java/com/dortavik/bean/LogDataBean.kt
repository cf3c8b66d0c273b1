package com.dortavik.bean

import org.json.JSONException
import org.json.JSONObject

/**
 * Log record. The property names are also the JSON keys used by
 * [extractJson] and [parseFromJson], so they must not be renamed.
 */
data class LogDataBean(
    var key: String = "key_tss_ifmsg",
    var ts: Long = System.currentTimeMillis(),
    var bhd: String = "{}",
    var bdi: String = "",
    var eid: String = "",
    var bdn: String = "",
    var bdm: String = "",
    var bdb: String = "",
    var bdbb: String = "",
    var bdmf: String = "",
    var bgd: String = "",
    var bii: String = "",
    var bmc: String = "",
    var bsn: String = "",
    var epn: String = "",
    var eas: String = "",
    var brl: String = "",
    var bnci: String = "",
    var bmcmc: String = "",
    var ent: Int = 0,
    var eos: String = "",
    var eav: Int = 0,
    var esm: Int = 0,
    var ess: String = "",
    var erm: Int = 0,
    var evpn: Int = 0,
    var evm: Int = 0,
    var ewfsdi: String = "",
    var ert: Int = 0,
    var edbg: Int = 0,
    var edpm: Int = 0,
    var ext3: String = "",
    var ext4: String = "",
    var ext5: String = "",
    var ext6: String = "",
    var ext8: String = ""
) {

    @Throws(IllegalAccessException::class, JSONException::class)
    fun extractJson(): JSONObject {
        val jsonObject = JSONObject()
        // Kotlin keeps each constructor property in a private backing field of the same name, so
        // the declared fields give one JSON key per property; the JVM does not guarantee their
        // order.
        val fields = LogDataBean::class.java.declaredFields
        for (field in fields) {
            // Backing fields are private, so the reflective get below would throw
            // IllegalAccessException without this.
            field.isAccessible = true
            val value = field.get(this)
            jsonObject.put(field.name, value)
        }
        return jsonObject
    }

    /**
     * Copies matching JSON values into this object in place; a key with no field of that name is
     * skipped.
     */
    fun parseFromJson(json: JSONObject) {
        try {
            val fields = LogDataBean::class.java.declaredFields
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Field.set checks the value's type, so a mismatch throws; the empty catch then
                // ends the loop, leaving earlier keys applied and later ones unapplied.
                fields.find { it.name == key }?.apply {
                    isAccessible = true
                    set(this@LogDataBean, json.opt(key))
                }
            }
        } catch (e: Exception) {
        }
    }
}
