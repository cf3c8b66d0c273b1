/*
 * Retrofit interface for the game list: the index, login with ccUserId and ccToken, a user info
 * refresh, game lookup by key, and enter and leave tracking. Each call returns an Rx Observable
 * that sends its request when subscribed and yields a String payload for the caller to parse.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface GameListApi {
    /**
     * 游戏总入口
     */
    @POST("game/index")
    fun gameIndex(): Observable<BaseGameResp<String>>;


    /**
     * 默认登录
     */
    @FormUrlEncoded
    @POST("/user/login")
    fun gameUserLogin(@Field("ccUserId") ccUserId: String, @Field("ccToken") ccToken: String): Observable<BaseGameResp<String>>;


    /**
     * 刷新用户个人数据
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>;

    /**
     * 通過key獲取遊戲信息
     */
    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>;

    /**
     * 进入游戏游戏上报
     */
    @FormUrlEncoded
    @POST("/track/game/enterGame")
    fun trackGameEnterGame(@Field("token") token: String, @Field("game") game: String): Observable<BaseGameResp<String>>;

    /**
     * 离开游戏游戏上报
     */
    @FormUrlEncoded
    @POST("/track/game/leaveGame")
    fun trackGameLeaveGame(@Field("token") token: String, @Field("trackId") trackId: String): Observable<BaseGameResp<String>>;

}
