/*
 * Implements TreasureBoxAwardService by delegating each method to an injected
 * TreasureBoxAwardRepository with the same arguments and returning its Observable untouched.
 * Parsing of the String results and any threading are left to the caller. The two storePayout
 * overloads forward to matching repository overloads, so the seven-argument form passes no itemId.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.TreasureBoxAwardRepository
import com.ixrazo.challengecenter.service.TreasureBoxAwardService

import javax.inject.Inject

import rx.Observable

class TreasureBoxAwardServiceImpl @Inject constructor() : TreasureBoxAwardService {

    /**
     * Injected after construction; until then any method call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: TreasureBoxAwardRepository

    /**
     * finishCashOutGuide is forwarded as given; this layer adds no default or check.
     */
    override fun getRewardList(uid: Int, token: String, finishCashOutGuide: Boolean): Observable<String> =
            repository.getRewardList(uid, token, finishCashOutGuide)

    override fun rewardTreasureChestOpen(uid: Int, token: String, type: String): Observable<String> =
            repository.rewardTreasureChestOpen(uid, token, type)

    override fun bountyExchangeClapCoins(userid: Int, token: String): Observable<String> =
            repository.bountyExchangeClapCoins(userid, token)

    override fun getUserSelfInfo(userid: Int, token: String): Observable<String> = repository.getUserSelfInfo(userid, token)

    /**
     * activitySpinHelp and activitySpinInviteCheck take the same userid, token and targetUserId
     * triple and differ only in which repository method receives it.
     */
    override fun activitySpinHelp(userid: Int, token: String, targetUserId: Int): Observable<String> =
            repository.activitySpinHelp(userid, token, targetUserId)

    override fun activitySpinInviteCheck(userid: Int, token: String, targetUserId: Int): Observable<String> =
            repository.activitySpinInviteCheck(userid, token, targetUserId)

    override fun activitySpinReceiveGift(userid: Int, token: String): Observable<String> =
            repository.activitySpinReceiveGift(userid, token)

    /**
     * Unlike the other account calls here, game login uses String ccUserId and ccToken instead of
     * an Int userid and token.
     */
    override fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String> =
            repository.gameUserLogin(ccUserId, ccToken)
    /**
     * 游戏通过key获取彩票序列
     */
    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)

    /**
     * 提现
     */
    override fun storePayout(userid: Int, token: String, itemType: String,
                             itemQuantity: Int, itemId: Int, costType: String,
                             costQuantity: Int, productId: Int): Observable<String> =
            repository.storePayout(userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId)

    /**
     * 兑换
     */
    override fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, costType: String,
                             costQuantity: Int, productId: Int): Observable<String> =
            repository.storePayout(userid, token, itemType, itemQuantity, costType, costQuantity,  productId)
}
