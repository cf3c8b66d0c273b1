package com.zj.ccIm.core

/**
 * 扩展消息枚举类封装
 */
object ExtMsgType {
    /**敏感对话 弹窗*/
    const val EXTENDS_TYPE_SENSITIVE_HINT = "riskMsg"
    /**撤回消息*/
    const val EXTENDS_TYPE_RECALL = "revokeMsg"
}
