/*
 * Declares the treasure-box and reward operations a presenter calls: reward list, chest opening,
 * bounty exchange, account info, spin help, invite check and gift, game login, key lookup and
 * store payout. Each returns an Observable of raw String for the caller to parse.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

/**
 * storePayout is overloaded: the eight-parameter form adds itemId after itemQuantity, and Kotlin
 * picks the form by argument count.
 */
interface TreasureBoxAwardService {
    /*赏钱列表*/
    fun getRewardList(uid: Int, token: String, finishCashOutGuide: Boolean): Observable<String>

    /**开宝箱*/
    fun rewardTreasureChestOpen(uid: Int, token: String, type: String): Observable<String>

    /** 赏金券兑换金币*/
    fun bountyExchangeClapCoins(userid: Int, token: String): Observable<String>

    /** 账户信息*/
    fun getUserSelfInfo(userid: Int, token: String): Observable<String>

    fun activitySpinHelp(userid: Int, token: String, targetUserId: Int): Observable<String>

    fun activitySpinInviteCheck(userid: Int, token: String, targetUserId: Int): Observable<String>

    fun activitySpinReceiveGift(userid: Int, token: String): Observable<String>

    fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String>

    /**
     * 游戏通过key获取彩票序列
     */
    fun gameByKey(key: String): Observable<String>

    /*商家兑换接口  type / money*/
    fun storePayout(userid: Int, token: String, itemType: String,
                    itemQuantity: Int, itemId: Int, costType: String,
                    costQuantity: Int, productId: Int): Observable<String>

    /*商家兑换接口(金币) type / money*/
    fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, costType: String,
                    costQuantity: Int, productId: Int): Observable<String>
}
