/*
 * Declares the notice list endpoint, which is keyed by a last_time string, and a friend list call.
 * The friend list call hits the same /user/friend/list path as IMApi.getFrinendsData. When called
 * from Kotlin without ftype, it sends ftype 1.
 */
package com.ixrazo.messagecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface MessageApi {

    /**
     * 获取公告列表消息
     */
    @FormUrlEncoded
    @POST("/notice/get/v1.3.0")
    fun getMessageData(@Field("userid") userid: Int,
                         @Field("token") token: String,
                         @Field("last_time") last_time:String) : Observable<BaseResp<String>>

    /**
     * 获取联系人与获取好友 是同一个接口
     * @param ftype 1  获取是好友
     */
    @FormUrlEncoded
    @POST("/user/friend/list")
    fun getFrinendsData(@Field("userid") userid: Int,
                        @Field("token") token: String,
                        @Field("ftype") ftype : Int = 1) : Observable<BaseResp<String>>
}
