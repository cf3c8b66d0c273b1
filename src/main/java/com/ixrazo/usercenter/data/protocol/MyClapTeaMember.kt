/*
 * Describes one team member as a Serializable data class.
 */
package com.ixrazo.usercenter.data.protocol

import java.io.Serializable

/**
 * All ten properties are non-null vars, so each needs a value at construction.
 */
data class MyClapTeaMember(
    var active_days: Int,
    var active_time: Long,
    var condition: Int,
    var count: Int,
    var headpic: String,
    var code: String,
    var nickname: String,
    var status: Int,
    //用户uid
    var userid: Int,
    var wake_up: Boolean
) : Serializable
