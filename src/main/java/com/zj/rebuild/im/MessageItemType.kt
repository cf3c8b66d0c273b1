/*
 * Rows of a message list: either a message entity or a header.
 */
package com.zj.rebuild.im

import com.zj.database.entity.MessageInfoEntity

sealed class MessageItemType {

    data class Message(val message: MessageInfoEntity) : MessageItemType()

    object Header : MessageItemType()

}
