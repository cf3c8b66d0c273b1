/*
 * Extends the gift contract with the sender's avatar and id, the gift icon and id, a combo amount
 * and an optional resource; MsgExchange fills these from a message entity.
 */
package com.zj.rebuild.im.gift.i

interface GiftShaderIn : GiftInfoIn {
    /**
     * item 类型判断
     */
    override fun typeEquals(other: Any?): Boolean

    /**
     * 用户头像
     */
    fun getSenderAvatar(): String

    /**
     * 用户id
     */
    fun getSenderId(): Int

    /**
     * 礼物图标
     */
    fun getGiftIcon(): String

    /**
     * 动画持续时间
     */
    override var duration: Int

    /**
     * 礼物连击数
     */
    var amount: Int

    /**
     * 不同类型的礼物的唯一性
     */
    fun getUniqueId(): Int


    /**
     * 礼物资源
     */
    fun getSource(): String?
}
