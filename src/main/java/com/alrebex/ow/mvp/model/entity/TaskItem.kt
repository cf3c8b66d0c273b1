/*
 * Models one step of a task with its progress value and reward, read from and written to JSON
 * under the keys sid, val and rw.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class TaskItem(
    var step: Int,
    var process: Int,
    var reward: Int,
    var type: Int,
    var hasCompleted: Boolean = false
) {
    constructor() : this(0, 0, 0, 0, false)

    /**
     * hasCompleted is not written, so it is rebuilt from finishStep when the JSON is parsed again.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("sid", step)
            put("val", process)
            put("rw", reward)
            put("type", type)
        }
    }

    override fun toString(): String {
        return "TaskItemBean(step=$step, process=$process, reward=$reward, type=$type, hasCompleted=$hasCompleted)"
    }

    companion object TaskItemParser {
        // A step counts as completed when it does not go beyond finishStep
        fun parseFromJson(jsonObject: JSONObject, finishStep: Int = -1): TaskItem? {
            return try {
                TaskItem().apply {
                    this.step = jsonObject.optInt("sid")
                    this.process = jsonObject.optInt("val")
                    this.reward = jsonObject.optInt("rw")
                    this.type = jsonObject.optInt("type")
                    // With the default finishStep of -1, only steps of -1 or below count as
                    // completed. For example, finishStep 3 marks sids 0 to 3 as completed and sid
                    // 4 as not.
                    this.hasCompleted = this.step <= finishStep
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
