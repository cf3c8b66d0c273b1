/*
 * Holds one user's profile, contact details, balances, counters and onboarding flags as a single
 * value object that can be serialized whole.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

/**
 * Every property is a non-null constructor parameter with no default, so each of the 46 values
 * must be supplied. All but readingLevel are var, and a data class's equals and hashCode read
 * these values, so changing one after storing the object in a hash set or map key breaks lookups.
 * Java serialization also needs Address and ClapTeamInfo to be Serializable; otherwise writing
 * fails with NotSerializableException.
 */
data class Principal(
    var notificationNum: Int,
    var badgeOfClapTeam: Int,
    var badgeExcludeClapTeam: Int,
    var showCashOutGuide: Boolean,// 是否显示兑换现金引导
    val readingLevel: String,//阅读等级
    var userid: Int,
    var finishPreRewardGuide: Boolean,
    var finishRewardGuide: Boolean,
    var treasureChestNum: Int,
    var code: String,
    var email: String,
    var areacode: String,
    var phone: String,
    var username: String,
    var lastname: String,
    var reviewModeUnlocked: Boolean,
    var nickname: String,
    var headpic: String,
    var countryCode2: String,
    var birthday: Long,
    var gender: Int,
    var role: Int,
    var coinBalance: Int,//用户余额
    var centBalance: Int,//用户角币，
    var enable: Boolean,// 启用状态
    var regtime: Long,
    var introduction: String,
    var state: String,
    var city: String,
    var followers_num: Int,
    var fans_num: Int,
    var clips_num: Int,
    var scratch_card_num: Int,//刮刮卡数量
    var taken_newbie_reward: Boolean,//新用户是否领取过新用户奖励
    var delivery_address: Address,
    var clapteam_info: ClapTeamInfo,
    var paypal_email: String,//用户paypal邮箱地址
    var subscribe_num: Int, // 订阅数量，
    var box_unused_num: Int, // 宝箱未使用过的数量
    var debris_new_num: Int, //	新的碎片数量
    var debris_synthesizable_num: Int, //	可合成的碎片数量
    var googleIsVerified: Int, //	google绑定状态
    var facebookIsVerified: Int, //	Facebook绑定状态
    var googleEmail: String,
    var facebookName: String
) : Serializable
