/*
 * A Retrofit declaration that fetches a user's withdrawal order history, posting the user id and
 * token as form fields.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CashOutHistoryApi {
    /**
     * The payload arrives as a raw String inside BaseResp.
     */
    @FormUrlEncoded
    @POST("/user/withdraw/order")
    fun getCashOutHistory(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>
}
