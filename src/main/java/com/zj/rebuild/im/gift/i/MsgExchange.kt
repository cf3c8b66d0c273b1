/*
 * Adapts a message entity to the gift display contract, using empty strings or 0 when sender or
 * gift data is missing.
 */
package com.zj.rebuild.im.gift.i

import com.zj.database.entity.MessageInfoEntity

class MsgExchange(
    private val msg: MessageInfoEntity
) : GiftShaderIn {
    override fun typeEquals(other: Any?): Boolean {
        // Matches need equal sender and gift ids; messages lacking both yield 0 and 0, so they
        // match.
        return other is MsgExchange && getSenderId() == other.getSenderId() && getUniqueId() == other.getUniqueId()
    }

    override fun getSenderAvatar(): String {
        return msg.sender?.senderAvatar.orEmpty()
    }

    override fun getSenderId(): Int {
        return msg.sender?.senderId ?: 0
    }

    override fun getGiftIcon(): String {
        return msg.giftMessage?.giftImage.orEmpty()
    }

    override fun getUniqueId(): Int {
        return msg.giftMessage?.giftId ?: 0
    }

    /**
     * Starts from the message's amount, which is 1 when there is no gift message.
     */
    override var amount = msg.giftMessage?.amount ?: 1
        get() = field
        set(value) {
            // Clamps zero or negative values to 1, so setting -3 stores 1.
            field = if (value <= 0) 1 else value
        }

    override var duration = 0
    override fun getSource(): String? {
        return msg.giftMessage?.bundle
    }
}
