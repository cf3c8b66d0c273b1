package com.zj.provider.service.user_level.api

import com.zj.provider.service.user_level.beans.PixInfo
import com.zj.provider.service.user_level.beans.TransferInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 提现方式操作相关 API
 */
@JvmSuppressWildcards
interface WithdrawWayServices {

    /**
     * Withdraw info
     * /user/withdraw
     * @param type  pending 钻石提现  bonus 现金提现 conch 甜贝提现
     * @param cents    金额  [type] 为 pending 的时候 为 diamond的数量 conch数量 [type] 为 bonus 的时候 为实际提现的cents数（100=1$）
     */
    @POST("/user/withdraw")
    @FormUrlEncoded
    fun withdraw(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("cents") cents: Int
    ): Observable<String>

    /**
     * Withdraw info
     * /user/withdraw
     * @param type  pending 钻石提现  bonus 钱包提现 conch 甜贝提现
     * @param cents    金额  [type] 为 pending 的时候 为 diamond的数量 conch数量 [type] 为 bonus 的时候 为实际提现的cents数（100=1$）
     */
    @POST("/user/withdraw")
    @FormUrlEncoded
    fun withdrawNewCash(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("cents") cents: Int,
        @Field("bankCode") bankCode: String,
        @Field("param") param: String?,
        @Field("id") id: Int?
    ): Observable<String>

    /**
     * 设置新提现信息
     * /payerMaxApi/bindPayerMaxAccount
     * @param userid  必传
     * @param token  必传
     * @param bankCode  传提现方式code码
     * @param name  传名字
     * @param account  传卡号
     */
    @POST("/payerMaxApi/bindPayerMaxAccount")
    @FormUrlEncoded
    fun setUsetInfForOther(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("bank") bankCode: String,
        @Field("name") name: String,
        @Field("account") account: String
    ): Observable<String>

    /**
     * 绑定印度ifsc code
     */
    @POST("/payerMaxApi/bindBankTransferAccount")
    fun setUserNewCashInfForOther(
        @Body info: TransferInfo
    ): Observable<String>

    /**
     * 绑定Pix信息
     */
    @POST("/payerMaxApi/bindPixAccount")
    fun setBindPix(@Body info: PixInfo): Observable<String>

    /**
     * 获取其他提现方式的绑定信息
     */
    @POST("/payerMaxApi/getOtherPayInfo")
    fun getOtherPayInfo(@Body info: OtherRequestInfo): Observable<String>

    /**
     * 辣椒皮opoints提现
     */
    @POST("/store/payOrder")
    @FormUrlEncoded
    fun storePayout(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("itemType") itemType: String,
        @Field("itemQuantity") itemQuantity: Int,
        @Field("costType") costType: String,
        @Field("costQuantity") costQuantity: Int,
        @Field("productId") productId: Int,
        @Field("itemId") itemId: Int? = null,
    ): Observable<String>

    /**
     * /wallet
     * @param countryCode2  国家
     */
    @POST("/wallet")
    @FormUrlEncoded
    fun wallet(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("countryCode2") countryCode2: String
    ): Observable<String>

    /**
     * 查询paypal绑定信息
     */
    @GET("/user/redirect/paypal")
    fun paypalUrl(
        @Query("userId") userId: Int,
        @Query("userid") userid: Int
    ): Observable<String>
}
