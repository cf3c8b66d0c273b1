/*
 * Holds one discovery offer as a mutable data class. populateFromJson overwrites every field from
 * a JSON object and builds the task and event lists from nested arrays. getPreviewTaskList then
 * exposes at most the first three tasks.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class DiscoveryItem(
    var campaignId: String = "",
    var title: String = "",
    var body: String = "",
    var packageName: String = "",
    var iconUrl: String = "",
    var imageUrl: String = "",
    var impressionUrl: String = "",
    var clickUrl: String = "",
    var noticeUrl: String = "",
    var cta: String = "",
    var linkType: Int = 2,
    var taskId: Int = 0,
    var totalReward: Int = 0,
    var taskStepDesc: String = "",
    var taskType: Int = 1,
    var price: Double = 0.0,
    var offerType: Int = 0,
    var taskList: MutableList<TaskItem> = mutableListOf(),
    var taskEventList: MutableList<TaskEvent> = mutableListOf()
) {
    /**
     * Five tasks give a view of indices 0 to 2 backed by taskList. Two tasks return taskList
     * itself. No tasks give a new empty list.
     */
    fun getPreviewTaskList(): List<TaskItem> {
        return if (taskList.isEmpty()) {
            mutableListOf()
        } else if (taskList.size < 3) {
            taskList
        } else {
            taskList.subList(0, 3)
        }
    }

    fun populateFromJson(json: JSONObject) {
        // Absent keys take the org.json defaults, not the constructor ones, so linkType and
        // taskType become 0 instead of 2 and 1.
        this.campaignId = json.optString("id")
        this.title = json.optString("title")
        this.body = json.optString("body")
        this.packageName = json.optString("package_name")
        this.iconUrl = json.optString("icon")
        this.imageUrl = json.optString("image")
        this.impressionUrl = json.optString("impression_url")
        this.clickUrl = json.optString("click_url")
        this.noticeUrl = json.optString("notice_url")
        this.cta = json.optString("cta") ?: ""
        this.linkType = json.optInt("link_type")
        this.totalReward = json.optInt("total_reward")
        this.taskStepDesc = json.optString("award_des")
        this.taskType = json.optInt("task_type")
        this.taskId = json.optInt("task_id")
        // optDouble yields NaN when price is missing or not numeric.
        this.price = json.optDouble("price")
        this.offerType = json.optInt("o_type")
        // A fresh list stops repeated calls from adding to earlier tasks.
        this.taskList = ArrayList()
        // A missing task_award array leaves taskList empty.
        val taskArray = json.optJSONArray("task_award")
        if (taskArray != null) {
            for (taskIndex in 0 until taskArray.length()) {
                // Entries for which parseFromJson returns null are skipped, so taskList can be
                // shorter than the array.
                val task = TaskItem.parseFromJson(taskArray.optJSONObject(taskIndex))
                if (task != null) {
                    this.taskList.add(task)
                }
            }
        }
        // taskEventList is replaced on every call as well, so events do not pile up
        this.taskEventList = ArrayList()
        val taskEventArray = json.optJSONArray("task_event")
        if (taskEventArray != null) {
            for (taskIndex in 0 until taskEventArray.length()) {
                val taskEvent = TaskEvent.parseFromJson(taskEventArray.optJSONObject(taskIndex))
                if (taskEvent != null) {
                    this.taskEventList.add(taskEvent)
                }
            }
        }
    }
}
