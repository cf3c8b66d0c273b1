/*
 * Retrofit interface for wallet calls, each a form-encoded POST that carries userid and token
 * fields. The calls create a recharge order, list recharge options, verify a Google Play purchase,
 * fetch withdrawal info and page through diamond logs. Each returns an RxJava Observable. Only
 * getWithDrawInfo wraps its result in BaseCCResp, so its callers unwrap it differently from the
 * others.
 */
package com.zj.provider.service.wallet.api

import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.wallet.beans.DiamondHistoryInfo
import com.zj.provider.service.wallet.beans.DiamondInfo
import com.zj.provider.service.wallet.beans.SparkInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WalletServices {

    /**
     * 创建充值单号
     * @param  id 充值币种id
     */
    @FormUrlEncoded
    @POST(value = "/cash/recharge/rechargeTradeId")
    fun rechargeOrderId(
        @Field(value = "userid") userid: Int
        , @Field(value = "token") token: String
        , @Field(value = "id") id: Int
        , @Field(value = "type") type: Int
    ): Observable<Int>

    /**
     * Uses the same type field as rechargeOrderId, and the response is a bare list of DiamondInfo
     * with no wrapper.
     */
    @FormUrlEncoded
    @POST("/cash/recharge/rechargeInfo")
    fun getRechargeDiamond(
            @Field(value = "userid") userid: Int,
            @Field(value = "token") token: String,
            @Field(value = "type") type: Int
    ): Observable<List<DiamondInfo>>

    /**
     * googleplay android支付后验证
     */
    @FormUrlEncoded
    @POST(value = "/cash/recharge/verifyAndroidReceipt")
    fun verifyAndroid(
            @Field(value = "id") id: Long,
            @Field(value = "sku") sku: String,
            @Field(value = "packageName") packageName: String,
            @Field(value = "purchaseToken") purchaseToken:String,
            @Field(value = "userid") userid: Int,
            @Field(value = "token") token:String
    ): Observable<Int>

    /**
     * 获取提现信息
     */
    @FormUrlEncoded
    @POST(value = "/payerMaxApi/getWithdrawInfo")
    fun getWithDrawInfo(
            @Field(value = "userid") userid: Int,
            @Field(value = "token") token: String,
            @Field(value = "type") type: String,
            @Field(value = "lang") lang:String

    ):Observable<BaseCCResp<SparkInfo>>

    /**
     * 获取钻石记录
     */
    @FormUrlEncoded
    @POST("/currency/findDiamondLog")
    fun getDiamondLog(
            @Field(value = "userid") userid: Int,
            @Field(value = "token") token: String,
            @Field(value = "page") page : Int,
            @Field(value = "pageSize") pageSize:Int
    ):Observable<DiamondHistoryInfo>


}
