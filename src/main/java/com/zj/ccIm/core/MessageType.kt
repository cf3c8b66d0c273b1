package com.zj.ccIm.core

/**
 * 消息枚举类封装
 */
internal enum class MessageType(val type:String) {
    /**系统消息*/
    SYSTEM("system"),
    /**普通消息*/
    MESSAGE("message")
}
