/*
 * A single form POST that requests the user's own info for the given user id and token, returning
 * the payload as a String inside BaseResp.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface DollarMallApi {
    @FormUrlEncoded
    @POST("/user/self/info")
    fun userSelfInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>
}
