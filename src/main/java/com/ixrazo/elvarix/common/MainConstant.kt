/*
 * Holds string constants that name intent extras and their type values, so the code that sends an
 * intent and the code that reads it use identical keys.
 */
package com.ixrazo.elvarix.common

/**
 *    desc   : 与主模块相关的常量存放类
 */
class MainConstant {

    companion object {

        val INTENT_TYPE = "intent_type"
        val INTENT_PID = "intent_pid"

        val INTENT_TYPE_NEWS = "intent_type_news"
        val INTENT_TYPE_VIDEO = "intent_type_video"

        val INTENT_TYPE_NO = "intent_type_no"
        //xg解析key
        val INTENT_XG_JUMP_TYPE = "jumpPage"
        val INTENT_XG_JUMP_MESSAGEID = "messageId"
    }
}
