/*
 * Mutable result carrying only a success flag, false by default.
 */
package com.zj.provider.service.user_level.beans

class UpgradeRewardLevelResult {

    var ifSuccess = false

}
