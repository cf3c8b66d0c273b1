/*
 * Declares one form-encoded POST that fetches the leaderboard for the caller given by userid and
 * token, returned as a raw String.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 用户排行榜接口
 */
interface UserRankingApi {

    @FormUrlEncoded
    @POST("/leaderboard/get")
    fun getLeaderBoard(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

}
