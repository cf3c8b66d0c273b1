package com.zj.ccIm.core

import com.zj.im.chat.exceptions.IMException

/** What the app hands the IM client: who signs in, where the chat server is, and where faults go. */
interface ImConfigIn {
    val userAvatar: String
    val apiHeader: Map<String, String>
    val userId: Int
    val userName: String
    val token: String
    val iMHost: String
    /** Host and port of the chat server. */
    val grpcAddress: Pair<String, Int?>
    val heatBeatsTimeOut: Long
    val idleTimeOut: Long
    fun useLive(): Boolean
    fun debugAble(): Boolean
    fun logAble(): Boolean
    fun onAlertError(e: IMException)
    fun onSdkDeadlyError(e: IMException)
    fun onAuthenticationError()
}
