/*
 * Invite request: token required; userid and userId are separate optional fields.
 */
package com.zj.provider.service.common.bean

data class InviteRequestInfo(
    /**
     * 邀请产生的uuid
     */
    val token: String,

    /**
     * 被邀请人userid
     */
    val userid: Int? = null,
    val userId: Int? = null
)
