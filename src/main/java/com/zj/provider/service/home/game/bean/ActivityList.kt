package com.zj.provider.service.home.game.bean

/**
 * Item of GameTaskBean.activityList. taskList defaults to null, not an empty list, so check it
 * before iterating.
 */
class ActivityList {
    /**
     * 活动ID
     */
    var id = 0

    /**
     * 活动名称
     */
    var activityName: String? = null

    /**
     * 0 未领取 1已领取
     */
    var receive = 0

    /**
     * 0 未完成　 1 已完成
     */
    var complete = 0

    /**
     * 排序
     */
    var sort = 0

    /**
     * 宝箱类型
     * 0--无
     * 1--橙
     * 2--紫
     */
    var chestType = 0

    /**
     * 开启人数
     */
    var open = 0

    /**
     * 当日总奖池
     */
    var sumOfMoney = 0f

    /**
     * 奖励领取方式：
     *1--自动领取
     *2--手动领取
     */
    var rewardType = 0

    /**
     * 组内的任务列表
     */
    var taskList: List<TaskList>? = null
}
