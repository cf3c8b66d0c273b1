package com.zj.ccIm.core

/**
 * 系统消息枚举类封装
 */
internal enum class SystemMsgType(val type:String) {
    /**撤回消息*/
    RECALLED("recall"),
    /**敏感消息*/
    SENSITIVE("sensitive"),
    /**拉黑用户*/
    REFUSED("refuse")
}
