/*
 * Holds one tracked app offer as a row of the "ow_usage" table, keyed by offerId, with its tasks
 * kept as a JSON array string in taskListString. The taskList and eventTaskList getters parse that
 * string again on every read, so an edited list only lasts once it is turned back into a string
 * with the companion's serializers and stored in taskListString. finishedStep picks the current
 * TaskItem, and the event getters rank events by their index. currScanUsageTime, usageStatus and
 * timeStamp sit outside the constructor, so equals, hashCode and toString ignore them.
 */
package com.alrebex.ow.core.bean

import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONArray

@Entity(tableName = "ow_usage")
data class UsageBean(
    @ColumnInfo(name = "package_name") var packageName: String,
    @ColumnInfo(name = "icon") var iconUrl: String,
    @ColumnInfo(name = "usage_time") var usageTime: Long,
    @PrimaryKey @ColumnInfo(name = "offer_id") var offerId: Int,
    @ColumnInfo(name = "finished_step") var finishedStep: Int,
    @ColumnInfo(name = "taskList") var taskListString: String,
    @ColumnInfo(name = "my_reward") var myReward: Int,
    @ColumnInfo(name = "available_time") var taskAvailableTime: Long,
    @ColumnInfo(name = "task_id") var taskId: Int,
    @ColumnInfo(name = "task_type") var taskType: Int,
    @ColumnInfo(name = "offer_type") var offerType: Int
) {

    var currScanUsageTime: Long = 0L

    /**
     * No-arg defaults give taskAvailableTime 1L, so a fresh bean is not task-time locked.
     */
    constructor() : this(
        "", "", 0L, 0, 0, "",
        0, 1L, 0, 1, 0
    )

    var usageStatus: UsageStatus = UsageStatus.BACKGROUND

    /**
     * Set when the bean is built; clone carries it over instead of taking a new time.
     */
    var timeStamp: Long = System.currentTimeMillis()


    /**
     * Compares only the eleven constructor fields, the same fields hashCode mixes, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsageBean) return false

        if (packageName != other.packageName) return false
        if (iconUrl != other.iconUrl) return false
        if (usageTime != other.usageTime) return false
        if (offerId != other.offerId) return false
        if (finishedStep != other.finishedStep) return false
        if (taskListString != other.taskListString) return false
        if (myReward != other.myReward) return false
        if (taskAvailableTime != other.taskAvailableTime) return false
        if (taskId != other.taskId) return false
        if (taskType != other.taskType) return false
        if (offerType != other.offerType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + usageTime.hashCode()
        result = 31 * result + offerId
        result = 31 * result + finishedStep
        result = 31 * result + taskListString.hashCode()
        result = 31 * result + myReward
        result = 31 * result + taskAvailableTime.hashCode()
        result = 31 * result + taskId
        result = 31 * result + taskType
        result = 31 * result + offerType
        return result
    }

    /**
     * usageStatus and timeStamp are copied, but currScanUsageTime is not and starts at 0 in the
     * copy.
     */
    fun clone(): UsageBean {
        return UsageBean(
            packageName = this.packageName,
            iconUrl = this.iconUrl,
            usageTime = this.usageTime,
            offerId = this.offerId,
            finishedStep = this.finishedStep,
            taskListString = this.taskListString,
            myReward = this.myReward,
            taskAvailableTime = this.taskAvailableTime,
            taskId = this.taskId,
            taskType = this.taskType,
            offerType = this.offerType
        ).apply {
            usageStatus = this@UsageBean.usageStatus
            timeStamp = this@UsageBean.timeStamp
        }
    }


    /**
     * Each read builds a new list, and edits to it do not change taskListString. A null from
     * parseFromJson skips that entry, and finishedStep is handed to every parse.
     */
    val taskList: List<TaskItem>
        get() = ArrayList<TaskItem>().apply {
            try {
                JSONArray(taskListString).apply {
                    for (i in 0 until length()) {
                        TaskItem.parseFromJson(optJSONObject(i), finishedStep)?.let { add(it) }
                    }
                }
            } catch (e: Exception) {
                // a malformed task list yields the items parsed so far
            }
        }

    val eventTaskList: List<TaskEvent>
        get() = ArrayList<TaskEvent>().apply {
            try {
                JSONArray(taskListString).apply {
                    for (i in 0 until length()) {
                        TaskEvent.parseFromJson(optJSONObject(i))?.let { add(it) }
                    }
                }
                // Sorting by index runs only when there is more than one event. sortBy is stable,
                // so events with the same index keep their JSON order.
                if (size > 1) {
                    sortBy {
                        it.index
                    }
                }
            } catch (e: Exception) {
                // a malformed task list yields the events parsed so far
            }
        }


    /**
     * For example, completed events worth 10 and 5 plus an unfinished one worth 20 give 15.
     */
    val eventTaskTotalReward: Int
        get() = eventTaskList.filter { it.isCompleted() }.sumOf { it.reward }

    fun getTaskBeanByStep(step: Int): TaskItem? {
        return taskList.find { it.step == step }
    }

    /**
     * With finishedStep 0 this looks for step 1, and it is null when no item has that step.
     */
    val currentTaskItem: TaskItem?
        get() = getTaskBeanByStep(finishedStep + 1)

    val currentEventTimeTaskItem: TaskEvent?
        get() {
            // Returns the first event in index order that is either an unfinished SDK event or an
            // uncompleted mixed event. Events of any other type never match.
            return eventTaskList.find {
                if (it.isTypeSdk() && !it.isSdkStatusDone()) {
                    return@find true
                }
                if (it.isTypeMixed() && !it.isCompleted()) {
                    return@find true
                }
                false
            }
        }


    override fun toString(): String {
        return "UsageBean(packageName=$packageName, iconUrl=$iconUrl, usageTime=$usageTime, offerId=$offerId, finishedStep=$finishedStep, taskListString=$taskListString, myReward=$myReward, taskAvailableTime=$taskAvailableTime, taskId=$taskId, taskType=$taskType, offerType=$offerType)"
    }

    /**
     * The global lock depends on PlayTimeManager, while the task lock holds whenever
     * taskAvailableTime is zero or negative.
     */
    val isGlobalTimeLock: Boolean get() = !PlayTimeManager.hasAvailableTime()
    val isTaskTimeLock: Boolean get() = taskAvailableTime <= 0
    companion object {
        /**
         * Writes each item's toJson into one array string, the form that taskList parses back.
         */
        fun taskListToJson(list: List<TaskItem>): String {
            JSONArray().run {
                for (item in list) {
                    put(item.toJson())
                }
                return toString()
            }
        }

        fun eventTaskListToJson(list: List<TaskEvent>): String {
            JSONArray().run {
                for (item in list) {
                    put(item.toJson())
                }
                return toString()
            }
        }

    }
}
