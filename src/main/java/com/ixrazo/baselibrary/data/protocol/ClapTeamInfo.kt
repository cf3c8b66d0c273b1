/*
 * Team summary holding today's income, today's qualified member count, the recruiting code and the
 * join and recruiter rewards. It is Serializable.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ClapTeamInfo(
    /** 今日新增收益 */
    var today_income: Int,
    /** 今日达标人数 */
    var today_active_num: Int,
    /** 我的招募码 */
    var related_user_code: String,
    /** 入队激励 */
    var join_reward: Int,
    /** 招募激励 */
    var recruiter_reward: Int
    ) : Serializable
