/*
 * Value holder pairing an integer role with a user id, compared by both.
 */
package com.zj.rebuild.im.bean

data class RevokeMsg(val role: Int, val userId: Int)
