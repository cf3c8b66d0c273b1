/*
 * Callback contract for exiting a game and for completed money, card and coin additions, each
 * addition passing a string.
 */
package com.ixrazo.webcenter.ui.activity

interface IJSHook {

    /**
     * 退出游戏回调
     */
    fun exitGameComplete()

    /**
     * 体验金
     */
    fun addMoneyComplete(arg: String)

    /**
     * 卡券
     */
    fun addCardComplete(arg: String)

    /**
     * 金币
     */
    fun addCoinComplete(arg: String)
}
