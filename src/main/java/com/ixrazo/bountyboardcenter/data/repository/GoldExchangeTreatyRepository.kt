/*
 * Turns each gold-exchange call into an Observable<String> by creating GoldExchangeTreatyApi
 * through the shared Retrofit factory and passing the call to convert. Each method builds a fresh
 * API proxy per call and keeps no state. The two storePayout overloads hit the same API method;
 * the shorter one sends null in place of itemId.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.bountyboardcenter.data.api.GoldExchangeTreatyApi
import javax.inject.Inject
import rx.Observable

class GoldExchangeTreatyRepository @Inject constructor() {

    /**
     * 进行兑换
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int
    ): Observable<String> {

        // Every argument is forwarded in the order the API method declares it.
        return convert(
            RetrofitCcApiFactory.getInstance().create(GoldExchangeTreatyApi::class.java)
                .storePayout(
                    userid,
                    token,
                    itemType,
                    itemQuantity,
                    itemId,
                    costType,
                    costQuantity,
                    productId
                )
        )
    }

    /**
     * 获取自己的信息
     */
    fun userSelfInfo(userid: Int, token: String): Observable<String> {

        // Returns the raw response string, left for the presenter to parse.
        return convert(
            RetrofitCcApiFactory.getInstance().create(GoldExchangeTreatyApi::class.java)
                .userSelfInfo(userid, token)
        )
    }

    /**
     * 获取兑换信息
     */
    fun wallet(
        userid: Int,
        token: String,
        countryCode2: String
    ): Observable<String> {

        return convert(
            RetrofitCcApiFactory.getInstance().create(GoldExchangeTreatyApi::class.java).wallet(
                userid,
                token,
                countryCode2
            )
        )
    }

    /**
     * 进行兑换
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int
    ): Observable<String> {

        // itemId is sent as null; every other argument matches the eight-argument overload.
        return convert(
            RetrofitCcApiFactory.getInstance().create(GoldExchangeTreatyApi::class.java)
                .storePayout(
                    userid,
                    token,
                    itemType,
                    itemQuantity,
                    null,
                    costType,
                    costQuantity,
                    productId
                )
        )
    }

}
