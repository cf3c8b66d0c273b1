/*
 * Retrofit interface for login, profile update, asset lookup, novice check, user info and
 * enter/leave tracking. Each call is a POST that returns an RxJava Observable. All but one wrap a
 * String payload in BaseGameResp. Paths start with a slash, so Retrofit resolves them against the
 * host root of the base URL.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface GameApi {

    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>

    @POST("/user/novice/check")
    fun userNoviceCheck(): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/user/login")
    fun gameUserLogin(
        @Field("ccUserId") ccUserId: String,
        @Field("ccToken") ccToken: String
    ): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/user/info/update")
    fun gameUserInfoUpdate(
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("location") location: String
    ): Observable<BaseGameResp<String>>

    @POST("/game/assets")
    fun gameAssets(): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/track/game/enterGame")// 进入游戏回调
    fun trackGameEnterGame(@Field("token") token: String, @Field("game") game: String):
            Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/track/game/leaveGame")// 离开游戏回调
    fun trackGameLeaveGame(@Field("token") token: String, @Field("trackId") trackId: String):
            Observable<BaseGameResp<String>>

    /**
     * Unlike the others, this call wraps its result in BaseResp rather than BaseGameResp, and
     * sends userid as an Int form field.
     */
    @FormUrlEncoded
    @POST("/user/self/info")// 获取用户个人信息
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String):
            Observable<BaseResp<String>>

}
