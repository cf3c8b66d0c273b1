package com.zj.im.chat.enums

/**
 * Where a message stands on its way out: type is the value stored in MessageInfoEntity.sendingState.
 * NONE marks a message that came from the server, SUCCESS one of ours that the server took.
 */
enum class SendMsgState(val type: Int) {
    FAIL(-1), NONE(0), SENDING(1), ON_SEND_BEFORE_END(2), SUCCESS(3)
}
