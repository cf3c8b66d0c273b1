/*
 * Models a task whose completion depends on its type: a status flag, an SDK event flag, or both.
 * parseFromJson and toJson map the fields to short keys such as rw, s_value and s_status.
 * isCompleted combines the type checks with the two done checks.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class TaskEvent(
    var index: Int,
    var describe: String,
    var reward: Int,
    var status: Int,
    var type: Int,
    var sdkEventValue: Int,
    var sdkEventStatus: Int
) {

    /**
     * Defaults index to -1 and status to 2, but parseFromJson overwrites both with the JSON
     * values, or with 0 when a key is missing.
     */
    constructor() : this(-1, "", 0, 2, 0, 0, 0)

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("index", index)
            put("describe", describe)
            put("rw", reward)
            put("status", status)
            put("type", type)
            put("s_value", sdkEventValue)
            put("s_status", sdkEventStatus)
        }
    }

    fun isTypeStatus(): Boolean {
        return type == 0
    }

    fun isTypeSdk(): Boolean {
        return type == 1
    }

    fun isTypeMixed(): Boolean {
        return type == 2
    }

    fun isStatusDone(): Boolean {
        return status == 1
    }

    fun isSdkStatusDone(): Boolean {
        return sdkEventStatus == 1
    }

    /**
     * Type 0 needs status 1, type 1 needs sdkEventStatus 1, and type 2 needs both. For example,
     * type 2 with status 1 and sdkEventStatus 0 is not complete, and any other type is never
     * complete.
     */
    fun isCompleted(): Boolean {
        return when {
            isTypeStatus() -> {
                isStatusDone()
            }
            isTypeSdk() -> {
                isSdkStatusDone()
            }
            isTypeMixed() -> {
                isStatusDone() && isSdkStatusDone()
            }
            else -> false
        }
    }

    override fun toString(): String {
        return "TaskEventBean(index=$index, describe=$describe, reward=$reward, status=$status, type=$type, sdkEventValue=$sdkEventValue, sdkEventStatus=$sdkEventStatus)"
    }

    companion object TaskEventParser {
        /**
         * Missing keys become 0 or an empty string, and null is returned only if building the
         * object throws.
         */
        fun parseFromJson(jsonObject: JSONObject): TaskEvent? {
            return try {
                TaskEvent().apply {
                    this.index = jsonObject.optInt("index")
                    this.describe = jsonObject.optString("describe")
                    this.reward = jsonObject.optInt("rw")
                    this.status = jsonObject.optInt("status")
                    this.type = jsonObject.optInt("type")
                    this.sdkEventValue = jsonObject.optInt("s_value")
                    this.sdkEventStatus = jsonObject.optInt("s_status")
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
