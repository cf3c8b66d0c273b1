/*
 * Declares the HTTP endpoints for column pages as a Retrofit service. Retrofit turns each method
 * into a request and returns an RxJava 1 Observable of the reply. The one GET method sends its
 * arguments as URL query parameters. Each POST method is form-url-encoded and sends its arguments
 * as named form fields. Every reply keeps its payload as a String inside BaseNewResp or BaseResp,
 * so callers must parse the body themselves.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseNewResp
import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * Subscribe and unsubscribe take the same three fields and differ only in path, so changing a
 * follow state means choosing between the two methods. submitBadproducts works differently: it
 * picks complaint or withdrawal through its integer type field.
 */
interface ColumnDetailsApi {

    /**
     * 专栏基本信息
     * cid：要获取的专栏ID
     *
     */
    @GET("/feeds/search/column")
    fun columnContentGet(
            @Query("uid") uid: Int,
            @Query("devid") devid: String,
            @Query("cid") cid: Int,
            @Query("type") type: String,
            @Query("pageSize") pageSize: Int,
            @Query("pageNum") pageNum: Int,
            @Query("keyVersion") keyVersion: Int,
            @Query("devType") devType: String): Observable<BaseNewResp<String>>



    /**
     * 根据专栏ID关联一个专栏的信息
     * userid：用户id
     * token：用户token
     * column_id：专栏id
     */
    @FormUrlEncoded
    @POST("/column/get/one")
    fun columnGetOne(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("column_id") column_id: Int
    ): Observable<BaseResp<String>>


    /**
     * 关注专栏
     * userid：用户id
     * token：用户token
     * column_id：关注专栏id
     */
    @FormUrlEncoded
    @POST("/column/subscribe")
    fun columnSubscribe(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("column_id") column_id: Int
    ): Observable<BaseResp<String>>

    /**
     * 取消关注专栏
     * userid：用户id
     * token：用户token
     * column_id：关注专栏id
     */
    @FormUrlEncoded
    @POST("/column/unSubscribe")
    fun columnUnSubscribe(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("column_id") column_id: Int
    ): Observable<BaseResp<String>>





    /**
     * 提交不靠谱的假评论或对投诉的撤回
     * pid：被反馈的商品ID
     * bprid：马甲评论所属的评论ID
     * type：默认为0表示投诉；1表示撤回操作
     */
    @FormUrlEncoded
    @POST("/badproduct/submit")
    fun submitBadproducts(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("pid") pid: Int,
            @Field("bprid") bprid: Int,
            @Field("type") type: Int
    ): Observable<BaseResp<String>>

}
