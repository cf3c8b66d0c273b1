/*
 * Mutable upgrade result with a success flag and new levels; fields default to false or zero.
 */
package com.zj.provider.service.user_level.beans

class UpgradeMedalLevelResult {

    var ifSuccess = false

    var newContentPrivilegeLevel = 0

    var newVotePrivilegeLevel = 0

    var newSilentPrivilegeLevel = 0

    var newPrivilege = false

    var medalLevel = 0

    var openPointsWall = false

}
