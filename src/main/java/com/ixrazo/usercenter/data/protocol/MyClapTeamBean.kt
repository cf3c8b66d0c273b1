/*
 * Bundles a team's members, rules and reward figures into one Serializable object.
 */
package com.ixrazo.usercenter.data.protocol

import java.io.Serializable

/**
 * Java serialization of this object also serializes the members list, whose MyClapTeaMember
 * elements are Serializable.
 */
data class MyClapTeamBean(
    var active_reward_image: String,
    var join_reward: Int,
    var members: List<MyClapTeaMember>,
    var recruiter_reward: Int,
    var recruiter_text: String,
    var rules: List<String>,
    var today_active_num: Int,
    var today_active_reward: Int
) : Serializable
