package com.zj.provider.service.funny_or_not

import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with "/", so Retrofit resolves them against the host root of the base URL and drops
 * any path it carries. POST methods send form fields, while the pull sends size as a query
 * parameter.
 */
interface FunnyOrNotService {

    /**
     * 行为事件
     * @param sourceId String type视频/图集id.
     * @param eventType String 事件.
     * @param pid String 锁屏openid.
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String,
                      @Field("sourceId") sourceId: String,
                      @Field("pid") pid: String): Observable<String>

    /**
     * 拉取投票视频
     * @param size Int 需要展示数量.
     */
    @GET("/fon/pull")
    fun feedsHackVotingFeed(@Query("size") size: Int): Observable<List<FunnyOrNotVideoSource>>

    /**
     * 投票
     * @param id Int id.
     * @param funny Boolean 好笑.
     */
    @FormUrlEncoded
    @POST("/fon/ack")
    fun userFunnyVoting(@Field("id") id: Int,
                        @Field("funny") funny: Boolean): Observable<String>

}
