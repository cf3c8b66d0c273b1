/*
 * Holds two string constants, one naming the offline chat message payload and one naming the
 * offline group message payload.
 */
package com.zj.provider.service.im

class ConversationPayloadType {
    companion object {
        const val chatOfflineList: String = "internal_call_get_offline_chat_messages"
        const val groupOfflineList: String = "internal_call_get_offline_group_messages"
    }
}
