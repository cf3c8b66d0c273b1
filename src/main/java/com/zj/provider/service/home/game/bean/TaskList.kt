/*
 * Plain mutable holder for one task's fields, defaulting to null or zero.
 */
package com.zj.provider.service.home.game.bean

class TaskList {
    var gameList: String? = null // 游戏列表
    var id = 0
    var taskName: String? = null
    var taskParam = 0
    var taskType = 0
    var taskRecord = 0
}
