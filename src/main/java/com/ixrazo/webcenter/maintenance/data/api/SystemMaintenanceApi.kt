/*
 * Declares the Retrofit endpoint that form-posts the user id and token to /app/config and emits
 * the wrapped string configuration response.
 */
package com.ixrazo.webcenter.maintenance.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface SystemMaintenanceApi {

    /**
     * 系统配置信息
     */
    @FormUrlEncoded
    @POST("/app/config")
    fun appConfig(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>
}
