/*
 * Declares Retrofit form-POST endpoints for friend operations: listing, searching, requesting,
 * agreeing and deleting. Each call sends the caller's userid and token, and the last three also
 * name the other user through userid_target. Responses come back as an Observable of BaseResp
 * holding an unparsed String.
 */
package com.ixrazo.messagecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface IMApi {
    /**
     * 获取联系人列表数据
     * @param ftype 1  获取是好友
     */
    @FormUrlEncoded
    @POST("/user/friend/list")
    fun getFrinendsData(@Field("userid") userid: Int,
                         @Field("token") token:String,
                         @Field("ftype") ftype:Int = 1) : Observable<BaseResp<String>>

    /**
     * 搜索联系人列表数据
     */
    @FormUrlEncoded
    @POST("/user/search")
    fun searchUserData(@Field("userid") userid: Int,
                     @Field("token") token:String,
                     @Field("keyword") keyword:String) : Observable<BaseResp<String>>


    /**
     * Posts a friend request to userid_target; bytype is forwarded unchanged. Unlike
     * getFrinendsData, bytype has no default value, so every caller must supply it.
     */
    @FormUrlEncoded
    @POST("/user/friend/request")
    fun requestAddFrinend(@Field("userid") userid: Int,
                @Field("token") token:String,
                @Field("userid_target") userid_target:Int,
                          @Field("bytype") bytype:Int) : Observable<BaseResp<String>>


    /**
     * Posts to the friend agree endpoint for userid_target, using the same form fields as
     * requestDelete.
     */
    @FormUrlEncoded
    @POST("/user/friend/agree")
    fun requestAgree(@Field("userid") userid: Int,
                          @Field("token") token:String,
                          @Field("userid_target") userid_target:Int) : Observable<BaseResp<String>>


    /**
     * Posts to the friend delete endpoint for userid_target.
     */
    @FormUrlEncoded
    @POST("/user/friend/delete")
    fun requestDelete(@Field("userid") userid: Int,
                     @Field("token") token:String,
                     @Field("userid_target") userid_target:Int) : Observable<BaseResp<String>>
}
