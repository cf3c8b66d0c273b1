/*
 * Holds a nullable success flag starting false and a remaining count starting at zero.
 */
package com.zj.provider.service.user_level.beans

class VoteRewardResult {


    var ifSuccess: Boolean? = false

    var remainTimes: Int = 0

}
