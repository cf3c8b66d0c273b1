/*
 * Same form-encoded POST to /game/by/key as the other interfaces, declared on its own here and
 * returning an RxJava Observable.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface BrainAirApi {

    @FormUrlEncoded
    @POST("/game/by/key")
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>
}
