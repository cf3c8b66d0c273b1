package com.zj.ccIm.core

/** The kind of a chat message's content, as MessageInfoEntity.msgType and the server carry it. */
enum class MsgType(val type: String) {
    TEXT("text"), IMG("img"), AUDIO("audio"), GIFT("gift"), QUESTION("question"), EMOTION("emotion"), LIVE("live"), CC_VIDEO("cc_video")
}
