package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface MyUpLoadFeaturedApi {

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

    /**
     * @param size 每页 限制数量
     * @param page 页数
     * @param featured 是否 featured 视频
     * @description My Uoload clap List:查询我上传的视频列表-- Featured
     */
    @GET("/video/upload/list")
    fun videoUploadList(@Query("page") page: Int, @Query("size") size: Int, @Query("featured") featured: Boolean): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param bean 批量删除 删除对象
     * @description My Uoload clap List: 删除上传视频
     */
    @HTTP(method = "DELETE", path = "/video/remove", hasBody = true)
    fun videoRemove(@Body bean: VideoRemoveReqBean): Observable<BaseUgcDownUrlResp<String>>
}
