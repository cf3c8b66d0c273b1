/*
 * Declares the live-streaming HTTP API as a Retrofit interface in which each method maps to one
 * endpoint and returns an RxJava Observable of the decoded response bean. Arguments reach the
 * server in three ways: @Query values go in the URL, @Field values go in a form-encoded body, and
 * @Body objects are serialized as the whole request body. Several calls share a response type,
 * such as getLiveInfo and getLiverLiveInfo, which both decode into LiveInfoRetObj.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import com.zj.provider.service.live.beans.LiveGiftRecordInfo
import com.zj.provider.service.live.beans.LiveGiftRetObj
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.live.beans.LiveMessageRequest
import com.zj.provider.service.live.beans.LiveMessageRet
import com.zj.provider.service.live.beans.LiveOnlineUserInfoObj
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import com.zj.provider.service.live.beans.LiveStatusRetObj
import com.zj.provider.service.live.beans.LiveSummaryRetObj
import com.zj.provider.service.live.beans.RecommendLiveRetObj

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries.
 */
interface LiveService {
    /**
     * The request object becomes the entire body through the configured converter, not through
     * separate fields.
     */
    @POST("/live/send-message")
    fun sendMessage(@Body body: LiveMessageRequest): Observable<LiveMessageRet>

    @GET("/live/watcher/live-info")
    fun getLiveInfo(@Query("queryId") queryId: Int, @Query("queryType")queryType: Int): Observable<LiveInfoRetObj>

    @GET("/live/watcher/live-recommend-list")
    fun getRecommendLive(@Query("liveId") liveId: Int): Observable<List<RecommendLiveRetObj>>

    @GET("/live/gift-panel")
    fun getGiftInfo(@Query("giftScene") giftScene: String?): Observable<LiveGiftRetObj>

    /**
     * This is the same endpoint as getGiftInfo, but the non-null type means giftScene is always
     * present in the query.
     */
    @GET("/live/gift-panel")
    fun getIMGiftInfo(@Query("giftScene") giftScene: String): Observable<LiveGiftRetObj>

    @FormUrlEncoded
    @POST("/live/send-gift")
    fun sendGift(@Field("liveId") liveId: Int,
                 @Field("roomId") roomId: Int,
                 @Field("giftId") giftId: Int,
                 @Field("count") count: Int,
                 @Field("toUser") toUser: Int): Observable<String>

    /**
     * 直播间举报
     */
    @FormUrlEncoded
    @POST("/live/watcher/live-report")
    fun reportLive(@Field("liveId") liveId: Int,
                   @Field("roomId") roomId: Int,
                   @Field("img") img: String?,
                   @Field("reportItemId") reportId: Int): Observable<String>

    /**
     * 直播间邀请
     */
    @FormUrlEncoded
    @POST("/live/watcher/live-invited")
    fun inviteLive(@Field("userId") userId: Int,
                   @Field("roomId") roomId: Int,
                   @Field("liveId") liveId: Int): Observable<String>

    /**
     * 主播创建直播间
     */
    @POST("/live/liver/new-live")
    fun startNewLive(@Query("title") title: String,
                   @Query("coverImage") coverImage: String,
                   @Query("introduce") introduce: String): Observable<LiveRoomInfoRetObj>

    /**
     * 主播结束直播
     */
    @POST("/live/liver/stop-live")
    fun stopLive(@Query("liveId") liveId: Int,
                 @Query("roomId")roomId: Int): Observable<String>

    /**
     * Unlike getLiveInfo, this takes no parameters, yet it decodes into the same LiveInfoRetObj.
     */
    @GET("/live/liver/live-info")
    fun getLiverLiveInfo(): Observable<LiveInfoRetObj>

    @POST("/live/check-user-living")
    fun checkIsLiving(@Body uids: Map<String, @JvmSuppressWildcards List<Int>>): Observable<List<LiveStatusRetObj>>

    /**
     * This call is paged by page and size, and LiveOnlineUserInfoObj.total is kept separate from
     * the returned watchers list.
     */
    @GET("/live/liver/watcher-list")
    fun getLiverWatcher(@Query("liveId") liveId: Int,
                        @Query("roomId") roomId: Int,
                        @Query("page") page: Int,
                        @Query("size") size: Int): Observable<LiveOnlineUserInfoObj>

    /**
     * Unlike the watcher lists, this one is paged by a lastId value instead of page and size.
     */
    @GET("/live/send-gift-record")
    fun getGiftRecordList(@Query("liveId") liveId: Int,
                          @Query("lastId") lastId: Int): Observable<ArrayList<LiveGiftRecordInfo>>

    /**
     * This takes the same parameters and returns the same type as getLiverWatcher, but under the
     * watcher path prefix.
     */
    @GET("/live/watcher/watcher-list")
    fun getWatchWatcherList(@Query("liveId") liveId: Int,
                            @Query("roomId") roomId: Int,
                            @Query("page") page: Int,
                            @Query("size") size: Int): Observable<LiveOnlineUserInfoObj>

    //获取直播间信息
    @GET("/live/liver/room-summary")
    fun getRoomSummary(@Query("userId")userId :Int): Observable<LiveRoomSummaryRetObj>


    //获取数据中心相关信息
    @GET("/live/liver/live-summary")
    fun getLiveSummary(@Query("roomId") roomId: Int,
                       @Query("liveId") liveId: Int): Observable<LiveSummaryRetObj>

    //编辑主播间禁言词
    @POST("/live/modify-block-word")
    fun modifyBlockWork(@Body body:LiveBlockWorkRequest):Observable<Boolean>

    //请求禁言词
    @GET("/live/block-word-list")
    fun getBlockWorkList():Observable<ArrayList<String>>
}
