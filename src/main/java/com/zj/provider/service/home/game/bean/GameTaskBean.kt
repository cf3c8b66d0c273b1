/*
 * Task group returned by getTaskList, with its first and last day as Long values and a nullable
 * list of activities.
 */
package com.zj.provider.service.home.game.bean

class GameTaskBean {
    /**
     * 活动的ID
     */
    var id = 0

    /**
     * 组类名
     */
    var groupName: String? = null

    /**
     * 第一天的活动
     */
    var firstDay: Long = 0

    /**
     * 最后一天的活动
     */
    var lastDay: Long = 0

    /**
     * 活动 列表
     */
    var activityList: List<ActivityList>? = null
}
