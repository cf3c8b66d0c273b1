/*
 * Keeps a copy of a discovery item, with the time it was used, as a row in table rx_ow_usagecache.
 * parseFromDiscovery fills an existing instance field by field from a DiscoveryItem, so the
 * no-argument constructor can be used first and the instance filled in afterwards.
 */
package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey

/**
 * campaignId is the primary key, so the table holds at most one row per campaign id.
 */
@Entity(tableName = "rx_ow_usagecache")
data class FilterUsageStats(
    @PrimaryKey
    @ColumnInfo(name = "campaign_id")
    var campaignId: String = "",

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

    @ColumnInfo(name = "task_type")
    var taskType: Int = 1,

    @ColumnInfo(name = "usage_time")
    var usageTime: Long = 0L
) {

    // The no-argument constructor starts with taskType 0, unlike the parameter default
    constructor() : this("", "", "", "", "", "", "", "", "", "", 0, "", 0, 0, 0L)

    /**
     * Overwrites every column in place; all values come from discoveryItem except usageTime, which
     * the caller supplies.
     */
    fun parseFromDiscovery(discoveryItem: DiscoveryItem, usageTime: Long) {
        campaignId = discoveryItem.campaignId
        title = discoveryItem.title
        body = discoveryItem.body
        packageName = discoveryItem.packageName
        iconUrl = discoveryItem.iconUrl
        imageUrl = discoveryItem.imageUrl
        impressionUrl = discoveryItem.impressionUrl
        clickUrl = discoveryItem.clickUrl
        noticeUrl = discoveryItem.noticeUrl
        cta = discoveryItem.cta
        totalReward = discoveryItem.totalReward
        taskStepDesc = discoveryItem.taskStepDesc
        taskId = discoveryItem.taskId
        taskType = discoveryItem.taskType
        // The parameter shadows the property, so this. is needed; without it the line would try to
        // assign to the read-only parameter and fail to compile.
        this.usageTime = usageTime
    }
}
