/*
 * Declares the Retrofit endpoints for reading video partitions, channels, components, leaderboards
 * and TV or short series, and for posting subscriptions, read logs and favorites. Retrofit
 * generates the implementation. Each method turns its arguments into query strings, form fields or
 * a serialized body, and returns an RxJava Observable that emits the response converted to the
 * declared type. The interface holds no state, so calls need no particular order; paging is driven
 * by the lastId, page or rank values the caller passes in.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.api.body.FavoriteModel
import com.zj.provider.service.partition.api.body.SubmitReadLogModel
import com.zj.provider.service.partition.beans.BaseSeriesInfo
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.ChannelRankModel
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.provider.service.partition.beans.SeriesLogResult
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.provider.service.partition.beans.SortSeriesInfo
import com.zj.provider.service.partition.beans.SubscribeChannelInfo
import com.zj.provider.service.partition.beans.SuccessModel
import com.zj.provider.service.partition.beans.TvSeriesInfo
import com.zj.provider.service.partition.beans.VideoPartitionBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL carries.
 */
interface PartitionService {

    //获取视频分区
    @GET("/video/source/read/partition/list")
    fun getPartitions(@Query(value = "location") location: Int): Observable<List<VideoPartitionBean>>

    //获取频道分区
    @GET("/video/source/read/channel/list")
    fun getChannelsByPartitions(
        @Query(value = "partitionId") partitionId: Int, @Query(value = "hideType") hideType: Int
    ): Observable<List<ChannelInfo>>

    //获取频道分区
    @GET("/video/source/read/channel/list")
    fun getChannels(
        @Query(value = "hideType") hideType: Int,
        @Query(value = "partitionId") partitionId: Int,
        @Query(value = "page") page: Int,
        @Query(value = "size") size: Int = 20
    ): Observable<List<ChannelInfo>>

    /**
     * Reads the sub list of channels filtered only by hideType, with no partition or paging
     * parameters.
     */
    @GET("/video/source/read/channel/sub/list")
    fun getSubsChannelList(
        @Query(value = "hideType") hideType: Int,
    ): Observable<List<ChannelInfo>>

    //获取频道team
    @GET("/video/source/read/component/schema/list")
    fun getDiscoverComponentInfo(): Observable<List<ComponentInfo>>

    //获取视频分块
    @GET("/video/source/read/component/partition/list")
    fun getComponentByPartitionId(@Query("partitionId") partitionId: Int): Observable<List<ComponentInfo>>

    //获取视频分块
    @GET("/video/source/read/component/channel/list")
    fun getComponentByChannelId(@Query("channelId") channelId: Int): Observable<List<ComponentInfo>>

    //获取视频列表
    @GET("/video/source/read/component/content")
    fun getComponentContent(
        @Query("componentId") componentId: Int, @Query("lastId") lastId: Int, @Query("sort") sort: Int, @Query(
            "page"
        ) page: Int, @Query(
            "size"
        ) size: Int
    ): Observable<List<ComponentContentInfo>>

    /**
     * Retrofit writes one componentIds parameter per array element, so ids [3, 7] become
     * componentIds=3&componentIds=7; the response map's values arrive as plain strings, not parsed
     * beans.
     */
    @GET("/video/source/read/component/content/batch")
    fun getComponentsContent(@Query("componentIds") ids: IntArray): Observable<Map<String, String>>

    //订阅或取消订阅频道
    @FormUrlEncoded
    @POST("/video/source/subscription/channel")
    fun subscriptionChannel(
        @Field("channelId") channelId: Int, @Field(
            "userId"
        ) userId: Int, @Field("type") type: Int
    ): Observable<String>

    //获取分区排行榜
    @GET("/video/source/read/leaderboard/partition/video/list")
    fun getPartitionRankVideoList(
        @Query(value = "leaderboardId") leaderboardId: Int, @Query(
            value = "rank"
        ) rank: Int, @Query(
            value = "size"
        ) size: Int
    ): Observable<List<ComponentContentInfo>>

    //获取set 排行榜
    @GET("/video/source/read/leaderboard/channel/video/list")
    fun getChannelRankVideoList(
        @Query(value = "channelId") leaderboardId: Int, @Query(
            value = "rank"
        ) rank: Int, @Query(
            value = "size"
        ) size: Int
    ): Observable<List<ComponentContentInfo>>

    /**
     * Retrofit leaves a null query value out of the URL, so a null channelId drops that parameter;
     * partitionId is always sent.
     */
    @GET("/video/read/list/partition/leaderboard")
    fun getPartitionRankList(
        @Query("channelId") channelId: Int?, @Query("partitionId") partitionId: Int
    ): Observable<ChannelRankModel>

    /**
     * TV and short series use separate read-log paths but share the SeriesLogResult response
     * shape.
     */
    @GET("/video/source/read/series/tv/read/log")
    fun getSeriesLog(@Query("seriesId") seriesId: Int): Observable<SeriesLogResult>

    @GET("/video/source/read/series/short/read/log")
    fun getShotSeriesLog(@Query("seriesId") seriesId: Int): Observable<SeriesLogResult>

    /**
     * TV info parses into TvSeriesInfo, while the short-series info below parses into
     * SortSeriesInfo.
     */
    @GET("/video/source/read/series/tv/info")
    fun getTvVideoInfo(@Query(value = "seriesId") seriesId: Int): Observable<TvSeriesInfo>

    @GET("/video/source/read/series/short/info")
    fun getShortVideoInfo(@Query(value = "seriesId") seriesId: Int): Observable<SortSeriesInfo>

    /**
     * lastId, startEpisode and endEpisode are each omitted when null, so any mix can be sent, for
     * example only startEpisode=1 and endEpisode=20.
     */
    @GET("/video/source/read/series/short/content")
    fun getShortVideosBySeriesId(
        @Query(value = "seriesId") shortSeriesId: Int,
        @Query(value = "lastId") lastId: Int?,
        @Query(value = "startEpisode") startEpisode: Int?,
        @Query(value = "endEpisode") endEpisode: Int?
    ): Observable<List<VideoSource>>

    /**
     * Unlike the short-series call, TV content parses into SimpleEpisodeInfo items rather than
     * VideoSource.
     */
    @GET("/video/source/read/series/tv/content")
    fun getTvVideosBySeriesId(
        @Query(value = "seriesId") tvSeriesId: Int,
        @Query(value = "lastId") lastId: Int?,
        @Query(value = "startEpisode") startEpisode: Int?,
        @Query(value = "endEpisode") endEpisode: Int?
    ): Observable<List<SimpleEpisodeInfo>>

    /**
     * Sends exactly the same request and expects the same type as getTvVideosBySeriesId; only the
     * first parameter's name differs.
     */
    @GET("/video/source/read/series/tv/content")
    fun getEpisodesInfoList(
        @Query(value = "seriesId") seriesId: Int,
        @Query(value = "lastId") lastId: Int?,
        @Query(value = "startEpisode") startEpisode: Int?,
        @Query(value = "endEpisode") endEpisode: Int?
    ): Observable<List<SimpleEpisodeInfo>>

    /**
     * The model is serialized as the request body by the converter set on the Retrofit instance;
     * the TV variant below sends the same model to its own path.
     */
    @POST("/video/source/series/short/submit/read/log")
    fun submitShortSeriesLog(@Body model: SubmitReadLogModel): Observable<SuccessModel>

    @POST("/video/source/series/tv/submit/read/log")
    fun submitTVSeriesLog(@Body model: SubmitReadLogModel): Observable<SuccessModel>

    /**
     * FavoriteModel carries the type constants favorite (1) and unFavorite (0); the short-series
     * call below sends the same body shape to its own path.
     */
    @POST("/video/source/series/tv/favorite")
    fun favoriteSeries(@Body model: FavoriteModel): Observable<SuccessModel>

    @POST("/video/source/series/short/favorite")
    fun favoriteShortSeries(@Body model: FavoriteModel): Observable<SuccessModel>

    /**
     * Pages favorites by lastId, which is non-null here and so always sent; the short-series list
     * below pages the same way.
     */
    @GET("/video/source/read/series/tv/favorite/list")
    fun getFavoriteSeriesList(@Query(value = "lastId") lastId: Int): Observable<List<BaseSeriesInfo>>

    @GET("/video/source/read/series/short/favorite/list")
    fun getFavoriteShortSeriesList(@Query(value = "lastId") lastId: Int): Observable<List<BaseSeriesInfo>>

    /**
     * Takes no arguments and returns a single SubscribeChannelInfo rather than a list.
     */
    @GET("/video/source/read/channel/sub/list/near")
    fun getSubscribeChannels(): Observable<SubscribeChannelInfo>

    /**
     * Overloads getChannelsByPartitions by parameter count. It sends a GET to the same path that
     * subscriptionChannel posts to, puts every argument in the query string, and expects a Boolean
     * response.
     */
    @GET("/video/source/subscription/channel")
    fun getChannelsByPartitions(
        @Query(value = "id") id: Int,
        @Query(value = "channelId") channelId: Int,
        @Query(value = "userId") userId: Int,
        @Query(value = "updateTime") updateTime: String,
        @Query(value = "type") type: Int
    ): Observable<Boolean>
}
