package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Clap-history calls. There are two paging styles: recordClapList sends page and size in the query
 * string of a GET, while getMyClapsList sends pagenum and pagesize as form fields. The
 * pidtarget_userid parameter goes out as the field target_userid. The annotation string is the
 * wire name, so renaming the Kotlin parameter changes nothing on the server.
 */
interface MyClapsApi {

    /**
     * @param size 每页 限制数量
     * @param page 页数
     * @description My Uoload clap List:查询视频操作点赞记录
     */
    @GET("/record/clap/list")
    fun recordClapList(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseUgcDownUrlResp<String>>
    /**
     * @param userid   用户id
     * @param token   校验token
     * @param pidtarget_userid 目标用户id
     * @param pagenum 商品列表页码
     * @param pagesize 商品列表size
     * @description 已点赞商品列表
     */
    @FormUrlEncoded
    @POST("/user/claps/list")
    fun getMyClapsList(@Field("userid") userid: Int, @Field("token") token: String
                                         , @Field("target_userid") pidtarget_userid: Int
                                         , @Field("pagenum") pagenum: Int
                                         , @Field("pagesize") pagesize: Int): Observable<BaseResp<String>>

    /**
     * @param sourceId 视频文件 key
     * @param memo 备注
     * @description 视频举报反馈
     */
    @FormUrlEncoded
    @POST("/video-accusation/send")
    fun videoAccusationSend(@Field("sourceId") sourceId: String, @Field("memo") memo: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param eventType 列表类型
     * @param sourceId 视频文件 key
     * @param pid 点击传递pid
     * @description 埋点数据
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String, @Field("sourceId") sourceId: String, @Field("pid") pid: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param sourceId 视频文件 key
     * @description 获取视频详情水印信息
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

}
