package com.zj.ccIm.core

/**
 * 会话删除标识
 */
internal object Comment {
    /**删除会话标识 单互删*/
    const val DELETE_OWNER_SESSION = 1
    /**对方删除会话*/
    const val DELETE_FANS_SESSION = 2
}
