/*
 * Holds one offer's task progress and rewards, built by Parser from a JSON object with nested
 * award and event arrays. Offers with taskType 1 measure progress by finishStep against taskList
 * steps and totalStep; any other taskType uses taskEventList and taskEventStatus. The active flag
 * and createdAt live outside the constructor, so the data-class equals, hashCode and copy ignore
 * them.
 */
package com.alrebex.ow.mvp.model.entity

import com.alrebex.ow.core.manager.PlayTimeManager
import org.json.JSONObject

data class OngoingOffer(
    var offerId: Int,
    var packageName: String,
    var taskName: String,
    var taskIcon: String,
    var taskIntro: String,
    var taskImg: String,
    var totalReward: Int,
    var gainedReward: Int,
    var nextReward: Int,
    var finishStep: Int,
    var finishTime: Int,
    var awardDes: String,
    var taskType: Int,
    var taskId: Int,
    var linkType: Int,
    var totalStep: Int,
    var offerStatus: Int,
    var taskAvailableTime: Long,
    var taskList: MutableList<TaskItem>,
    var taskEventList: MutableList<TaskEvent>,
    var taskEventStatus: Int,
    var offerType: Int
) {

    /**
     * Each key the parser reads overwrites these defaults. Keys read with plain optInt become 0
     * when absent (taskType, linkType, totalStep, offerStatus), while taskAvailableTime,
     * taskEventStatus and offerType keep the same fallback as here.
     */
    constructor() : this(
        0, "", "", "", "", "", 0, 0, 0, 0, 0, "", 1, 0, 2, 36, 3, 1,
        ArrayList(),
        ArrayList(),
        2,  // default value for taskEventStatus
        0   // default value for offerType
    )

    companion object {
        // Parser holds no state, so this one shared instance serves every caller.
        val parser = Parser()
    }

    private var active: Boolean = true
    /**
     * Captures PlayTimeManager.countdown once, when the object is constructed, and is not
     * refreshed afterwards.
     */
    var createdAt: Long = PlayTimeManager.countdown

    /**
     * A missing task_play_time parses as 1, so an offer without that key does not count as timed
     * out.
     */
    val isAvailableTimeUp: Boolean
        get() = taskAvailableTime <= 0

    // Step that follows the last finished one
    private val nextStepNumber: Int
        get() = finishStep + 1

    /**
     * Returns null when the list is empty or every event is completed.
     */
    fun getFirstUnfinishedEvent(): TaskEvent? {
        return taskEventList.firstOrNull { !it.isCompleted() }
    }

    /**
     * With finishStep 0 this looks for the item with step 1; it returns null if no item has that
     * step.
     */
    fun getNextAward(): TaskItem? {
        return taskList.firstOrNull { it.step == nextStepNumber }
    }

    /**
     * For taskType 1, any finishStep other than 0 counts as claimable; other types need at least
     * one completed event.
     */
    fun hasClaimableReward(): Boolean {
        return if (taskType == 1) {
            finishStep != 0
        } else {
            taskEventList.any { it.isCompleted() }
        }
    }

    class Parser {
        /**
         * Returns null for a null object or when any exception is thrown during parsing. Award or
         * event entries that parse to null are skipped.
         */
        fun parseFromJson(jsonObject: JSONObject?): OngoingOffer? {
            return try {
                jsonObject?.let {
                    val offer = OngoingOffer()
                    offer.offerId = it.optInt("offer_id")
                    offer.packageName = it.optString("package_name")
                    offer.taskName = it.optString("task_name")
                    offer.taskIcon = it.optString("task_icon")
                    offer.taskIntro = it.optString("task_introduction")
                    offer.taskImg = it.optString("task_image_material")
                    offer.totalReward = it.optInt("total_reward")
                    offer.gainedReward = it.optInt("my_reward")
                    offer.nextReward = it.optInt("next_step_reward")
                    // finishStep must be set before the task_award loop below, because each
                    // TaskItem is parsed with it.
                    offer.finishStep = it.optInt("finish_step")
                    offer.finishTime = it.optInt("f_time")
                    offer.awardDes = it.optString("award_des")
                    offer.taskType = it.optInt("task_type")
                    offer.taskId = it.optInt("task_id")
                    offer.offerStatus = it.optInt("offer_status")
                    offer.linkType = it.optInt("link_type")
                    offer.totalStep = it.optInt("task_total_step")
                    offer.taskAvailableTime = it.optLong("task_play_time", 1)
                    val taskAwardArray = it.optJSONArray("task_award")
                    taskAwardArray?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = TaskItem.parseFromJson(
                                array.optJSONObject(i), offer.finishStep
                            )
                            item?.let { t -> offer.taskList.add(t) }
                        }
                    }
                    val taskEventArray = it.optJSONArray("task_event")
                    taskEventArray?.let { array ->
                        for (i in 0 until array.length()) {
                            val event = TaskEvent.parseFromJson(array.optJSONObject(i))
                            event?.let { e -> offer.taskEventList.add(e) }
                        }
                    }
                    offer.taskEventStatus = it.optInt("task_event_status", 2)
                    offer.offerType = it.optInt("o_type", 0)
                    offer
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * For taskType 1 with finishStep 5 and totalStep 5, this returns true. Other types rely only
     * on the server-sent status.
     */
    fun isFinished(): Boolean = if (taskType == 1) {
        finishStep >= totalStep
    } else {
        taskEventStatus == 1
    }

    /**
     * Collects, in list order, up to num items whose step is at least finishStep, so the current
     * step is included. With finishStep 2, steps 1 to 5 and num 3, it returns steps 2, 3 and 4.
     */
    fun takeAwards(num: Int = 3): MutableList<TaskItem> {
        val finishedAwards = mutableListOf<TaskItem>()
        var fetchedNeed = 0
        taskList.forEach {
            if (it.step >= finishStep && fetchedNeed < num) {
                fetchedNeed++
                finishedAwards.add(it)
            }
        }
        return finishedAwards
    }

    /**
     * Flips the flag and returns its new value.
     */
    fun toggleActive(): Boolean {
        active = !active
        return active
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * Prints only constructor properties; active and createdAt are left out.
     */
    override fun toString(): String {
        return "OnGoingBean(offerId=$offerId, packageName=$packageName, taskName=$taskName, taskIcon=$taskIcon" +
            ", taskIntro=$taskIntro, taskImg=$taskImg, totalReward=$totalReward, gainedReward=$gainedReward" +
            ", nextReward=$nextReward, finishStep=$finishStep, finishTime=$finishTime, awardDes=$awardDes" +
            ", taskType=$taskType, taskId=$taskId, linkType=$linkType, totalStep=$totalStep" +
            ", offerStatus=$offerStatus, taskAvailableTime=$taskAvailableTime, taskList=$taskList" +
            ", taskEventList=$taskEventList, taskEventStatus=$taskEventStatus, offerType=$offerType)"
    }
}
