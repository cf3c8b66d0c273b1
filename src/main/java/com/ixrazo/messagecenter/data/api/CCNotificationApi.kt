/*
 * Declares the Retrofit endpoint that posts a form-encoded request for one page of notifications,
 * with user id, token, page number and page size as form fields, answered as BaseResp<String>.
 */
package com.ixrazo.messagecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CCNotificationApi {
    /**
     * 获取通知列表
     */
    @FormUrlEncoded
    @POST("/notification/list")
    fun userNotificationList(@Field("userid") userid: Int,
                             @Field("token") token: String,
                             @Field("page") page: Int,
                             @Field("size") size: Int
                             ): Observable<BaseResp<String>>
}
