/*
 * Retrofit calls for configuration, the game list, moments, login, key lookup and lucky wheel
 * status. Each is a POST that returns an RxJava Observable.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface LuckTimeApi {
    @POST("/configuration/all")
    fun configurationAll(): Observable<BaseGameResp<String>>

    @POST("/game/list")
    fun gameList(): Observable<BaseGameResp<String>>

    @POST("/game/moments")
    fun gameMoments(): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/user/login")
    fun gameUserLogin(@Field("ccUserId") ccUserId: String, @Field("ccToken") ccToken: String): Observable<BaseGameResp<String>>

    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>

    @POST("/luckywheel/status")
    fun getLuckywhellStatus(): Observable<BaseGameResp<String>>
}
