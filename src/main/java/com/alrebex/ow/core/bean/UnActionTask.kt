/*
 * Stores one offer as a database row whose step or event tasks are kept as a JSON array string in
 * taskListString. The taskType field decides how that string is read: 1 means TaskItem objects, 2
 * means TaskEvent objects. parseFromDiscoveryItem fills the row from a DiscoveryItem and
 * serializes the matching list. The *JsonToList methods parse the string back on every call.
 */
package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONArray

/**
 * Rows are keyed by campaignId, so saving a second task with the same campaign id targets the same
 * row.
 */
@Entity(tableName = "rx_ow_unaction")
data class UnActionTask(
    @ColumnInfo(name = "campaign_id")
    @PrimaryKey
    var campaignId: String = "",

    @ColumnInfo(name = "unit_id")
    var unitId: String = "",

    @ColumnInfo(name = "title")
    var title: String = "",

    @ColumnInfo(name = "body")
    var body: String = "",

    @ColumnInfo(name = "package_name")
    var packageName: String = "",

    @ColumnInfo(name = "icon")
    var iconUrl: String = "",

    @ColumnInfo(name = "image")
    var imageUrl: String = "",

    @ColumnInfo(name = "impression_url")
    var impressionUrl: String = "",

    @ColumnInfo(name = "click_url")
    var clickUrl: String = "",

    @ColumnInfo(name = "notice_url")
    var noticeUrl: String = "",

    @ColumnInfo(name = "cta")
    var cta: String = "",

    @ColumnInfo(name = "total_reward")
    var totalReward: Int = 0,

    @ColumnInfo(name = "task_step_desc")
    var taskStepDesc: String = "",

    @ColumnInfo(name = "task_id")
    var taskId: Int = 0,

    /**
     * 1: taskListString holds step tasks, 2: it holds event tasks
     */
    @ColumnInfo(name = "task_type")
    var taskType: Int = 1,

    @ColumnInfo(name = "click_time")
    var clickTime: Long = 0L,

    @ColumnInfo(name = "offer_type")
    var offerType: Int = 0,

    @ColumnInfo(name = "task_list")
    var taskListString: String = "[]"
) {

    /**
     * Returns an empty list unless taskType is 1. Entries for which parseFromJson yields null are
     * skipped.
     */
    fun taskJsonToList(): List<TaskItem> {
        val taskList = mutableListOf<TaskItem>()
        if (taskType == 1) {
            // If the string is not valid JSON, the result is empty. An exception partway through
            // the loop keeps the items added before it.
            try {
                val jsList = JSONArray(taskListString)
                val length = jsList.length()
                for (index in 0 until length) {
                    TaskItem.parseFromJson(jsList.optJSONObject(index))?.let {
                        taskList.add(it)
                    }
                }
            } catch (_: Exception) {
            }
        }
        return taskList
    }

    /**
     * Uses none of this object's fields. An empty input yields "[]", which matches the column
     * default.
     */
    fun taskListToJson(taskList : List<TaskItem>) : String {
        val list = JSONArray()
        taskList.forEach {
            list.put(it.toJson())
        }

        return list.toString()
    }

    /**
     * Mirrors taskJsonToList but reads only when taskType is 2, so a step-task row returns an
     * empty list here.
     */
    fun eventTaskJsonToList(): List<TaskEvent> {
        val taskList = mutableListOf<TaskEvent>()
        if (taskType == 2) {
            try {
                val jsList = JSONArray(taskListString)
                val length = jsList.length()
                for (index in 0 until length) {
                    TaskEvent.parseFromJson(jsList.optJSONObject(index))?.let {
                        taskList.add(it)
                    }
                }
            } catch (_: Exception) {
            }
        }
        return taskList
    }

    fun eventTaskListToJson(taskList : List<TaskEvent>) : String {
        val list = JSONArray()
        taskList.forEach {
            list.put(it.toJson())
        }

        return list.toString()
    }

    /**
     * Re-parses the whole JSON on each call and returns the first item whose step matches. It
     * returns null if there is no match or if taskType is not 1.
     */
    fun getTaskBeanByStep(step: Int): TaskItem? {
        return taskJsonToList().find { it.step == step }
    }

    /**
     * Overwrites this instance and returns it for chaining. unitId is not copied, so it keeps its
     * current value.
     */
    fun parseFromDiscoveryItem(discoveryItem: DiscoveryItem): UnActionTask {
        this.campaignId = discoveryItem.campaignId
        this.title = discoveryItem.title
        this.body = discoveryItem.body
        this.packageName = discoveryItem.packageName
        this.iconUrl = discoveryItem.iconUrl
        this.imageUrl = discoveryItem.imageUrl
        this.impressionUrl = discoveryItem.impressionUrl
        this.clickUrl = discoveryItem.clickUrl
        this.noticeUrl = discoveryItem.noticeUrl
        this.cta = discoveryItem.cta
        this.totalReward = discoveryItem.totalReward
        this.taskStepDesc = discoveryItem.taskStepDesc
        this.taskId = discoveryItem.taskId
        this.taskType = discoveryItem.taskType
        // Records the moment of conversion, not a time taken from the DiscoveryItem.
        this.clickTime = System.currentTimeMillis()
        this.offerType = discoveryItem.offerType
        // taskType was just copied from discoveryItem, so its type picks the list. Any type other
        // than 1 stores the event list.
        this.taskListString = if (taskType == 1) {
            taskListToJson(discoveryItem.taskList)
        } else {
            eventTaskListToJson(discoveryItem.taskEventList)
        }

        return this
    }
}
