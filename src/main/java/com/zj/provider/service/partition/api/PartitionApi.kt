/*
 * Wraps the partition, channel, component, ranking and series endpoints of the service obtained
 * from Api.getUgcApi. Each function builds a request object from its arguments and pairs it with a
 * result handler. Functions that use call return the RequestCompo? they get back, while functions
 * that use request return nothing. Most handlers are either the caller's three-argument callback
 * passed straight through, or a small lambda that drops the HttpException and forwards only the
 * success flag and data.
 */
package com.zj.provider.service.partition.api

import com.zj.api.base.BaseRetrofit.RequestCompo
import com.zj.provider.api.Api
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.BaseSeriesInfo
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.ChannelRankModel
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.provider.service.partition.beans.SeriesDetailModel
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.provider.service.partition.beans.SortSeriesInfo
import com.zj.provider.service.partition.beans.SubscribeChannelInfo
import com.zj.provider.service.partition.beans.TvSeriesInfo
import com.zj.provider.service.partition.beans.VideoPartitionBean

import retrofit2.HttpException

/**
 * A stateless singleton, so every function can be called from anywhere in any order, and each call
 * fetches the service again rather than caching it.
 */
object PartitionApi {
    private const val hideTypeChannel = 1

    /**
     * 获取分区列表
     */
    fun getPartitionList(isUpload: Boolean, r: (Boolean, List<VideoPartitionBean?>?) -> Unit) {
        // The adapter lambda discards the third argument, so callers of this function cannot see
        // the HttpException on failure.
        Api.getUgcApi<PartitionService>()
            .request(
                PartitionListCall(isUpload), { isSuccess, data, _ -> r(isSuccess, data) }
            )
    }

    /**
     * 获取用户订阅的频道列表
     */
    fun getUserSubsChannelList(
        isUpload: Boolean, r: (Boolean, List<ChannelInfo?>?) -> Unit
    ): RequestCompo? {
        // Unlike getPartitionList, this returns the RequestCompo? from call, so the caller can
        // keep a handle to the request; it may be null.
        return Api.getUgcApi<PartitionService>()
            .call(
                SubsChannelListLambda(isUpload), { isSuccess, data, _ -> r(isSuccess, data) }
            )
    }

    /**
     * 获取短剧订阅列表
     */
    fun getUserFavShortSeriesList(lastId: Int, r: (Boolean, List<BaseSeriesInfo?>?) -> Unit) {
        Api.getUgcApi<PartitionService>()
            .request(FavShortSeriesListLambda(lastId), { isSuccess, data, _ -> r(isSuccess, data) })
    }

    /**
     * Both the id and the favorite flag go into one request object, and the caller's callback is
     * wrapped in FavoriteShortSeriesResult, so only a single Boolean comes back.
     */
    fun favoriteShortSeries(id: Int, favorite: Boolean, result: (Boolean) -> Unit) {
        Api.getUgcApi<PartitionService>()
            .request(FavoriteShortSeriesRequest(id, favorite), FavoriteShortSeriesResult(result))
    }

    /**
     * 获取电视剧订阅列表
     */
    fun getUserFavTVSeriesList(lastId: Int, r: (Boolean, List<BaseSeriesInfo>?) -> Unit) {
        // The callback here takes List<BaseSeriesInfo> with non-null elements, while the
        // short-series version takes List<BaseSeriesInfo?>, so the two are not interchangeable.
        Api.getUgcApi<PartitionService>()
            .request(FavTvSeriesListLambda(lastId), { isSuccess, data, _ -> r(isSuccess, data) })
    }

    fun favoriteSeries(id: Int, favorite: Boolean, result: (Boolean) -> Unit) {
        Api.getUgcApi<PartitionService>()
            .request(FavoriteSeriesRequest(id, favorite), FavoriteSeriesResult(result))
    }

    /**
     * 获取首页电台
     */
    fun getSubscribeChannels(onResult: (Boolean, SubscribeChannelInfo?, HttpException?) -> Unit): RequestCompo? {
        // SubscribeChannelsRequest is used as a value without being constructed, so one shared
        // instance serves every call. onResult is passed through unchanged, so the caller also
        // receives the HttpException.
        return Api.getUgcApi<PartitionService>()
            .call(SubscribeChannelsRequest, onResult)
    }

    /**
     * 获取频道列表
     */
    fun getVideoChannels(
        isUpload: Boolean,
        partitionId: Int,
        page: Int,
        result: (Boolean, List<ChannelInfo>?) -> Unit
    ): RequestCompo? {
        // isUpload, partitionId and page are forwarded as given; paging here is by page number
        // rather than by a lastId cursor.
        return Api.getUgcApi<PartitionService>()
            .call(VideoChannelsLambda(isUpload, partitionId, page), { isSuccess, data, _ -> result(isSuccess, data) })
    }

    /**
     * 订阅频道
     */
    fun subscribeChannel(
        channelId: Int,
        type: Int,
        result: (Boolean) -> Unit
    ): RequestCompo? {
        // Any response data is ignored; the caller only learns whether the subscription request
        // succeeded.
        return Api.getUgcApi<PartitionService>()
            .call(SubscribeChannelLambda(channelId, type), { isSuccess, _, _ -> result(isSuccess) })
    }

    fun getChannelsByPartitionId(
        partitionId: Int,
        onResult: (Boolean, List<ChannelInfo>?, HttpException?) -> Unit
    ): RequestCompo? {
        // The three-argument callback is handed over directly, as in the two component lookups
        // below, so errors reach the caller unchanged.
        return Api.getUgcApi<PartitionService>()
            .call(ChannelsByPartitionIdRequest(partitionId), onResult)
    }

    fun getComponentByChannelId(
        channelId: Int,
        onResult: (Boolean, List<ComponentInfo?>?, HttpException?) -> Unit
    ): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(ComponentByChannelIdRequest(channelId), onResult)
    }

    fun getComponentByPartitionId(
        partitionId: Int,
        onResult: (Boolean, List<ComponentInfo?>?, HttpException?) -> Unit
    ): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(ComponentByPartitionIdRequest(partitionId), onResult)
    }

    fun getDiscoverComponentInfo(onResult: (Boolean, List<ComponentInfo?>?, HttpException?) -> Unit): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(DiscoverComponentInfoRequest, onResult)
    }

    /**
     * channelId is nullable and forwarded as is. The result lambda receives only a
     * ChannelRankModel?, with no separate success flag, through PartitionRankCallback.
     */
    fun getPartitionRank(channelId: Int?, partitionId: Int, result: (ChannelRankModel?) -> Unit) {
        Api.getUgcApi<PartitionService>()
            .request(PartitionRankCall(channelId, partitionId), PartitionRankCallback(result))
    }

    /**
     * size defaults to 10, so getPartitionRankVideoList(5, 1) { ok, list -> } asks for 10 items
     * starting from rank 1 of leaderboard 5.
     */
    fun getPartitionRankVideoList(leaderboardId: Int, rank: Int, size: Int = 10, result: (Boolean, List<ComponentContentInfo?>?) -> Unit) {
        Api.getUgcApi<PartitionService>()
            .request(
                PartitionRankVideoListCall(leaderboardId, rank, size),
                { isSuccess, data, _ -> result(isSuccess, data) }
            )
    }

    /**
     * Both a lastId cursor and a page number are forwarded together with sort and size; this
     * function does not choose between them.
     */
    fun getComponentListContentInfo(
        componentId: Int,
        lastId: Int,
        sort: Int,
        page: Int,
        size: Int,
        onResult: (Boolean, List<ComponentContentInfo?>?, HttpException?) -> Unit
    ): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(ComponentListContentInfoRequest(componentId, lastId, sort, page, size), onResult)
    }


    fun getComponentContentData(
        componentId: Int,
        onResult: (Boolean, List<ComponentContentInfo?>?, HttpException?) -> Unit
    ): RequestCompo? {
        // componentId is passed twice, once to build the request and once to the result adapter,
        // so the adapter knows which entry belongs to this caller.
        return Api.getUgcApi<PartitionService>()
            .call(
                ComponentContentDataRequest(componentId),
                // The batch answer holds each component's list as JSON under its id.
                ComponentContentDataResult(componentId, onResult)
            )
    }

    /**
     *获取短剧详情
     */
    fun getShortVideoInfo(
        seriesId: Int,
        onResult: (Boolean, SortSeriesInfo?, HttpException?) -> Unit
    ): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(ShortVideoInfoRequest(seriesId), onResult)
    }

    /**
     *根据短剧ID获取短剧列表
     */
    fun getShortVideosBySeriesId(
        shortSeriesId: Int,
        lastId: Int? = null,
        startEpisode: Int? = null,
        endEpisode: Int? = null,
        onResult: (Boolean, List<VideoSource>?, HttpException?) -> Unit
    ): RequestCompo? {
        // lastId, startEpisode and endEpisode default to null and are forwarded as null when
        // omitted, which leaves the range to the request object.
        return Api.getUgcApi<PartitionService>()
            .call(ShortVideosBySeriesIdRequest(shortSeriesId, lastId, startEpisode, endEpisode), onResult)
    }

    /**
     *获取电视详情
     */
    fun getTvVideoInfo(
        seriesId: Int,
        onResult: (Boolean, TvSeriesInfo?, HttpException?) -> Unit
    ): RequestCompo? {
        return Api.getUgcApi<PartitionService>()
            .call(TvVideoInfoRequest(seriesId), onResult)
    }

    /**
     *根据电视ID获取电视列表
     */
    fun getTvVideosBySeriesId(
        tvSeriesId: Int,
        lastId: Int? = null,
        startEpisode: Int? = null,
        endEpisode: Int? = null,
        onResult: (Boolean, List<SimpleEpisodeInfo>?, HttpException?) -> Unit
    ): RequestCompo? {
        // Mirrors getShortVideosBySeriesId for TV series, but the callback receives
        // SimpleEpisodeInfo items instead of VideoSource.
        return Api.getUgcApi<PartitionService>().call(
            TvVideosBySeriesIdLambda(tvSeriesId, lastId, startEpisode, endEpisode), onResult
        )
    }

    fun getSeriesDetailList(
        id: Int,
        lastId: Int,
        result: (Boolean, List<SeriesDetailModel>?) -> Unit
    ) {
        // A lastId of -1 loads the first page: the series' info followed by its episodes. Any other
        // value, such as 42, is sent as the cursor and only the episodes after it come back.
        if (lastId == -1) {
            // Only the id is given to this call, so the -1 sentinel itself never reaches the
            // request.
            Api.getUgcApi<PartitionService>()
                .request(PartitionSeriesDetailCall(id), PartitionSeriesDetailCallback(result))
        } else {
            // The episodes branch uses its own call and callback classes, but both branches report
            // to the same result lambda.
            Api.getUgcApi<PartitionService>()
                .request(
                    PartitionSeriesEpisodesCall(id, lastId),
                    PartitionSeriesEpisodesCallback(result)
                )
        }
    }

    fun getSeriesLog(id: Int, result: (String) -> Unit) {
        // A null log from the callback is turned into an empty string, so result always receives a
        // non-null String.
        Api.getUgcApi<PartitionService>()
            .request(
                PartitionSeriesLogCall(id),
                PartitionSeriesLogCallback { result(it ?: "") }
            )
    }

    fun getShortSeriesDetailList(
        id: Int,
        lastId: Int,
        result: (Boolean, List<SeriesDetailModel>?) -> Unit
    ) {
        // Unlike getSeriesDetailList, the -1 here is still forwarded as lastId, with the series'
        // info in front. Other values bring only the episodes after lastId.
        if (lastId == -1) {
            // This branch builds ShortSeriesDetailCall with lastId, which is always -1 here.
            Api.getUgcApi<PartitionService>()
                .request(
                    ShortSeriesDetailCall(id, lastId),
                    ShortSeriesDetailCallback(result)
                )
        } else {
            Api.getUgcApi<PartitionService>()
                .request(
                    ShortSeriesEpisodesCall(id, lastId),
                    ShortSeriesEpisodesCallback(result)
                )
        }
    }

    fun getShortSeriesLog(id: Int, result: (String) -> Unit) {
        // As in getSeriesLog, a null value is replaced with "" before result is called.
        Api.getUgcApi<PartitionService>()
            .request(ShortSeriesLogCall(id), ShortSeriesLogCallback { result(it ?: "") })
    }

    /**
     *提交短剧日志
     */
    fun submitShortSeriesLog(
        seriesId: Int?,
        sourceId: String?,
        episode: Int?,
        viewDuration: Long?
    ) {
        // No callback is given to request, so the caller gets no success or failure signal. All
        // four nullable values are forwarded as they are.
        Api.getUgcApi<PartitionService>().request(
            SubmitShortSeriesLogLambda(seriesId, sourceId, episode, viewDuration)
        )
    }

    /**
     *提交电视日志
     */
    fun submitTVSeriesLog(
        seriesId: Int?,
        sourceId: String?,
        episode: Int?,
        viewDuration: Long?
    ) {
        // Same fire-and-forget pattern as submitShortSeriesLog, using the TV series log request
        // instead.
        Api.getUgcApi<PartitionService>().request(
            SubmitTvSeriesLogLambda(seriesId, sourceId, episode, viewDuration)
        )
    }

}
