/*
 * Follower entry whose text fields are nullable with empty defaults, while followStatus stays
 * mutable.
 */
package com.ixrazo.usercenter.data.protocol

data class UserFollowerContent(
    val userid:Int,
    val nickName:String?="",
    val avator:String? = "",
    val introduction:String? = "",
    var followStatus:Boolean
)
