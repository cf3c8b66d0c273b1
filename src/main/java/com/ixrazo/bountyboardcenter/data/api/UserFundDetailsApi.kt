/*
 * Declares the fund purchase request, which sends the fund id, profit rate, closed period, unit
 * price and unit count along with the user credentials.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface UserFundDetailsApi {

    /**
     * Every value is posted as given. The interface does not check the rate or period, and it does
     * not compute a total from unitPrice and units.
     */
    @FormUrlEncoded
    @POST("/fund/purchase")
    fun fundPurchase(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("fundId") fundId: Int,
        @Field("profitRate") profitRate: Int,
        @Field("closedPeriod") closedPeriod: Int,
        @Field("unitPrice") unitPrice: Int,
        @Field("units") units: Int
    ): Observable<BaseResp<String>>

}
