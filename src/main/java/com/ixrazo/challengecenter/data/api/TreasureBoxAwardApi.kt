/*
 * Retrofit interface for rewards and the store: reward lists, chest opening, game lookup by key,
 * user refresh, store orders, login, bounty exchange, and the spin activity's invite check, help
 * and gift receipt. Most calls carry userid and token as form fields, and each returns an Rx
 * Observable whose request goes out when subscribed.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * The two storePayout overloads post to the same /store/payOrder path and differ only in whether
 * itemId is sent, so Kotlin picks one by argument count: eight with itemId, seven without.
 * activitySpinReceiveGift is the only path here without a leading slash, so Retrofit appends it to
 * the base URL's path, while the others replace that path from the host root. With a base URL of
 * host/api/, it becomes host/api/activity/spin/receiveGift versus host/user/login. getRewardList
 * sends finishCashOutGuide as the text true or false.
 */
interface TreasureBoxAwardApi {


    /**
     * 获取普通奖励列表
     */
    @FormUrlEncoded
    @POST("/reward/list")
    fun getRewardList(@Field("userid") userid: Int, @Field("token") token: String, @Field("finishCashOutGuide") finishCashOutGuide: Boolean): Observable<BaseResp<String>>;

    /**
     * 开启宝箱
     */
    @FormUrlEncoded
    @POST("/reward/treasureChest/open")
    fun rewardTreasureChestOpen(@Field("userid") userid: Int, @Field("token") token: String, @Field("type") type: String): Observable<BaseResp<String>>;

    /**
     * 通過key獲取遊戲信息
     */
    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>;


    /**
     * 刷新用户个人数据
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>;


    /**
     * 商城下单
     */
    @FormUrlEncoded
    @POST("/store/payOrder")
    fun storePayout(@Field("userid") userid: Int, @Field("token") token: String,
                    @Field("itemType") itemType: String, @Field("itemQuantity") itemQuantity: Int,
                    @Field("costType") costType: String, @Field("costQuantity") costQuantity: Int,
                    @Field("productId") productId: Int): Observable<BaseResp<String>>;

    /**
     * 商城下单（指定商品id）
     */
    @FormUrlEncoded
    @POST("/store/payOrder")
    fun storePayout(@Field("userid") userid: Int, @Field("token") token: String,
                    @Field("itemType") itemType: String, @Field("itemQuantity") itemQuantity: Int,
                    @Field("itemId") itemId: Int,
                    @Field("costType") costType: String, @Field("costQuantity") costQuantity: Int,
                    @Field("productId") productId: Int): Observable<BaseResp<String>>;


    /**
     * 默认登录
     */
    @FormUrlEncoded
    @POST("/user/login")
    fun gameUserLogin(@Field("ccUserId") ccUserId: String, @Field("ccToken") ccToken: String): Observable<BaseGameResp<String>>;


    /**
     * bounty 兑换 Clap coin
     */
    @FormUrlEncoded
    @POST("/bounty/exchangeClapcoins")
    fun bountyExchangeClapCoins(@Field("userid") userid: Int,
                                @Field("token") token: String): Observable<BaseResp<String>>;
    /**
     * 请求入場券
     */
    @FormUrlEncoded
    @POST("/activity/spin/inviteCheck")
    fun activitySpinInviteCheck(@Field("userid") userid: Int, @Field("token") token: String,
                                @Field("targetUserId") targetUserId: Int): Observable<BaseResp<String>>;
    /**
     * 请求助力
     */
    @FormUrlEncoded
    @POST("/activity/spin/help")
    fun activitySpinHelp(@Field("userid") userid: Int, @Field("token") token: String,
                                @Field("targetUserId") targetUserId: Int): Observable<BaseResp<String>>;
    /**
     * 宝箱大转盘领取礼物
     */
    @FormUrlEncoded
    @POST("activity/spin/receiveGift")
    fun activitySpinReceiveGift(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>;
}
