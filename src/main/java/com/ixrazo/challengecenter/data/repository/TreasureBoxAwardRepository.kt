/*
 * Groups the treasure-box, spin-activity, store and reward-list requests declared in
 * TreasureBoxAwardApi behind plain functions. Most calls go through RetrofitCcApiFactory.create
 * and convert. gameByKey and gameUserLogin instead use RetrofitCcGameFactory.createGame and
 * convertGameNew. Nothing is cached, so each method's result depends only on the arguments it
 * forwards.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcGameFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.TreasureBoxAwardApi
import javax.inject.Inject

class TreasureBoxAwardRepository @Inject constructor(){

    /**
     * activitySpinHelp and activitySpinInviteCheck take the same three arguments: the caller's
     * userid and token plus targetUserId. They differ only in the endpoint they call.
     */
    fun activitySpinHelp(userid: Int, token: String, targetUserId: Int) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).activitySpinHelp(userid, token, targetUserId).convert()

    fun activitySpinInviteCheck(userid: Int, token: String, targetUserId: Int) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).activitySpinInviteCheck(userid, token, targetUserId).convert()

    fun activitySpinReceiveGift(userid: Int, token: String) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).activitySpinReceiveGift(userid, token).convert()


    fun bountyExchangeClapCoins(userid: Int, token: String) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).bountyExchangeClapCoins(userid, token).convert()


    fun gameByKey(key: String) = RetrofitCcGameFactory.getInstance().createGame(TreasureBoxAwardApi::class.java).gameByKey(key).convertGameNew()

    /**
     * ccUserId and ccToken are strings here, whereas the other methods take the user id as an Int.
     * Callers must therefore turn the id into a string before logging into the game server.
     */
    fun gameUserLogin(ccUserId: String, ccToken: String) = RetrofitCcGameFactory.getInstance().createGame(TreasureBoxAwardApi::class.java).gameUserLogin(ccUserId,ccToken).convertGameNew()

    fun getRewardList(uid: Int, token: String, finishCashOutGuide: Boolean) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).getRewardList(uid, token,finishCashOutGuide).convert()

    fun getUserSelfInfo(userid: Int, token: String) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).getUserSelfInfo(userid, token).convert()

    fun rewardTreasureChestOpen(uid: Int, token: String, type: String) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).rewardTreasureChestOpen(uid, token, type).convert()

    /**
     * storePayout is overloaded. This version also forwards itemId, while the next one leaves it
     * out and otherwise passes the same values in the same order to the matching
     * TreasureBoxAwardApi method.
     */
    fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).storePayout(userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId).convert()
    fun storePayout(userid: Int, token: String, itemType: String, itemQuantity: Int, costType: String, costQuantity: Int, productId: Int) = RetrofitCcApiFactory.getInstance().create(TreasureBoxAwardApi::class.java).storePayout(userid, token, itemType, itemQuantity, costType, costQuantity, productId).convert()
}
