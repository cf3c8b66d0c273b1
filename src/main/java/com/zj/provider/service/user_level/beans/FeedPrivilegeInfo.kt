/*
 * Mutable holder of integer privilege fields, each defaulting to zero.
 */
package com.zj.provider.service.user_level.beans

 class FeedPrivilegeInfo {
    var id = 0
    var availableNum = 0
    var privilegeType = 0
    var privilegeLevel = 0
    var duration = 0
    var income = 0

}
