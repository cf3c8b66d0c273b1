/*
 * Plain holder of vote privilege numbers; all six fields default to 0.
 */
package com.zj.provider.service.user_level.beans

/**
 * 投票特权，标签bean
 * */
class VotePrivilegeInfo {
    var id = 0
    var privilegeType = 0
    var privilegeLevel = 0
    var availableNum = 0
    var duration = 0
    var income = 0
}
