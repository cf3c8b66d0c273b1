/*
 * Holds one user's profile, balances, unread counters and linked-account details as a single
 * mutable, Java-serializable value, with equality, hashing and copy derived from every constructor
 * property.
 */
package com.zj.provider.service.login.users

import java.io.Serializable

/**
 * Only classify, diamond and spark accept null, and the last two default to 0 so callers may omit
 * them. Serializing an instance also serializes delivery_address and clapteam_info, so Address and
 * ClapTeamInfo must be serializable too. Every property is a var, so changing a counter also
 * changes equals and hashCode.
 */
data class Principal (
        var classify: List<String>?,
        var notificationNum: Int,
        var badgeOfClapTeam:Int,
        var badgeExcludeClapTeam:Int,
        var showCashOutGuide:Boolean,
        var userid: Int,
        var treasureChestNum:Int, //宝箱红点条数
        var code : String,
        var email: String,
        var areacode : String,
        var phone : String,
        var username : String,
        var lastname : String,
        var reviewModeUnlocked: Boolean,
        var nickname: String,
        var headpic: String,
        var countryCode2: String,
        var birthday: Long,
        var gender: Int,
        var role: Int,
        var coinBalance: Int,
        var centBalance: Int,
        var enable: Boolean,
        var regtime: Long,
        var introduction: String,
        var state: String,
        var city: String,
        var followers_num: Int,
        var fans_num: Int,
        var clips_num: Int,
        var scratch_card_num: Int,
        var taken_newbie_reward: Boolean,
        var delivery_address: Address,
        var clapteam_info: ClapTeamInfo,
        var paypal_email:String,
        var subscribe_num: Int,
        var box_unused_num: Int,
        var debris_new_num: Int,
        var debris_synthesizable_num: Int,

        var googleIsVerified:Int,
        var facebookIsVerified:Int,
        var googleEmail:String,
        var facebookName:String,
        var bannedComment:Boolean,

        var diamond:Int? = 0,
        var spark:Int? = 0

) : Serializable
