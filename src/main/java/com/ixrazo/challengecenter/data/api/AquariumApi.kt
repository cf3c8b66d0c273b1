/*
 * Retrofit interface with one form-encoded POST that sends a key field to /game/by/key and returns
 * an RxJava Observable.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface AquariumApi {

    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>

}
