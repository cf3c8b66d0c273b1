/*
 * Retrofit interface whose methods each map to one HTTP endpoint for rewards, store orders, help
 * actions, exchange rates and player info, and return an RxJava Observable carrying the response
 * body. Most POST methods send userid and token as form fields. Some methods wrap the body in
 * BaseCCResp<String> and others return a raw String that the caller must parse.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TreasureBoxAwardService {
    @POST("/reward/treasureChest/open")
    @FormUrlEncoded
    fun rewardTreasureChestOpen(@Field("userid") userid: Int, @Field("token") token: String, @Field("type") type: String): Observable<BaseCCResp<String>>


    @POST("/reward/list")
    @FormUrlEncoded
    fun getRewardList(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseCCResp<String>>

    /**
     * This overload sends itemId; the next one posts to the same path without it, and Kotlin picks
     * between them by argument list.
     */
    @POST("/store/payOrder")
    @FormUrlEncoded
    fun storePayout(@Field("userid") userid: Int, @Field("token") token: String, @Field("itemType") itemType: String, @Field("itemQuantity") itemQuantity: Int, @Field("itemId") itemId: Int, @Field("costType") costType: String, @Field("costQuantity") costQuantity: Int, @Field("productId") productId: Int): Observable<BaseCCResp<String>>

    @POST("/store/payOrder")
    @FormUrlEncoded
    fun storePayout(@Field("userid") userid: Int, @Field("token") token: String, @Field("itemType") itemType: String, @Field("itemQuantity") itemQuantity: Int, @Field("costType") costType: String, @Field("costQuantity") costQuantity: Int, @Field("productId") productId: Int): Observable<BaseCCResp<String>>


    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so either argument
     * may be omitted.
     */
    @GET("/user/lucky-man/activity/help")
    fun luckyManHelp(@Query("itemId") itemId: Int?, @Query("targetUser") targetUser: String?): Observable<String>

    @GET("/user/lucky-man/activity/helpInfo")
    fun luckyManInfoHelp(@Query("itemId") itemId: Int?, @Query("targetUser") targetUser: String?): Observable<String>

    @FormUrlEncoded
    @POST("/activity/spin/help")
    fun activitySpinHelp(@Field("userid") userid: Int, @Field("token") token: String, @Field("targetUserId") targetUserId: Int): Observable<BaseCCResp<String>>

    @FormUrlEncoded
    @POST("/activity/spin/inviteCheck")
    fun activitySpinInviteCheck(@Field("userid") userid: Int, @Field("token") token: String, @Field("targetUserId") targetUserId: Int): Observable<BaseCCResp<String>>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path rather than its host root.
     */
    @FormUrlEncoded
    @POST("activity/spin/receiveGift")
    fun activitySpinReceiveGift(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseCCResp<String>>

    @FormUrlEncoded
    @POST("/activity/chest/friendHelp")
    fun specialHelp(@Field("userid") userid: Int, @Field("token") token: String, @Field("targetUserId") targetUserId: Int): Observable<String>

    /**
     * Sends only targetUserId and no userid or token; a form-encoded method needs at least one
     * field.
     */
    @FormUrlEncoded
    @POST("/lucky/map/getHelpInfo")
    fun getHelpInfo(@Field("targetUserId") targetUserId: Int): Observable<String>

    @FormUrlEncoded
    @POST("/lucky/map/help")
    fun help(@Field("targetUserId") targetUserId: Int): Observable<String>


    @FormUrlEncoded
    @POST("/coinToCentsRate") //汇率
    fun getExchangeRate(@Field("userid") userid: Int, @Field("token") token: String, @Field("countryCode2") countryCode2: String): Observable<BaseCCResp<String>>

    @FormUrlEncoded
    @POST("/bounty/exchangeClapcoins")
    fun bountyExchangeClapCoins(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseCCResp<String>>

    @FormUrlEncoded
    @POST("/user/self/info") //请求玩家信息
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseCCResp<String>>
}
