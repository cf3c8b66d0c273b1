package com.zj.ccIm.core

/**
 * 扩展消息 key
 */
internal object ExtMsgKeys {
    /**对话框Key*/
    const val SENSITIVE_OTHER = "other"
}
