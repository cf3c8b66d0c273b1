/*
 * A serializable team summary with today's income and active count, a related user code and two
 * reward amounts.
 */
package com.zj.provider.service.login.users

import java.io.Serializable

data class ClapTeamInfo constructor(
    var today_income: Int,
    var today_active_num: Int,
    var related_user_code: String,
    var join_reward: Int,
    var recruiter_reward: Int

) : Serializable
