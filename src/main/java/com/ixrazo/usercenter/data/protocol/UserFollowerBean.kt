/*
 * Follower result pairing a total count with a list of follower entries.
 */
package com.ixrazo.usercenter.data.protocol

data class UserFollowerBean(
    val total:Int,
    val content:List<UserFollowerContent>
)
