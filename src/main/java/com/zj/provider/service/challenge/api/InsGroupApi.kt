/*
 * Wraps the InsGroupService endpoints for group info, group video lists and challenge votes into
 * functions that report through a callback. Each function reads a base URL and the base header
 * once, builds a fresh BaseApiProxy with NewApiErrorHandler, the same 5000 timeout and a FastJson
 * converter, and then issues exactly one service call. The hot-feed function uses the feed URL,
 * and all others use the UGC URL. Functions that use call return its RequestCompo? to the caller,
 * while those that use request return nothing. No state is kept between calls.
 */
package com.zj.provider.service.challenge.api

import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.getOk
import com.zj.provider.service.challenge.beans.ChallengeVoteConfigInfo
import com.zj.provider.service.challenge.beans.ChallengeVoteOpInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/**
 * Stateless singleton: every function builds its own proxy and client per invocation, so
 * concurrent requests share nothing held here.
 */
object InsGroupApi {

    /**
     * 获取小组信息
     */
    fun getActiveInsGroupInfo(groupInfoId: String, r: ((requestSuccess: Boolean, bean: GroupInfo?, error: HttpException?) -> Unit)): BaseRetrofit.RequestCompo? {
        // The URL and header are read once into locals so that the proxy and the OkHttp client
        // below are built from the same values.
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                // This anonymous factory reappears unchanged in every function here, so a change
                // to converter or client setup must be repeated in each copy.
                override val debugAble: Boolean = true
                // A getter with get() runs on each access, so every read of this property creates
                // a new FastJsonConverterFactory instead of reusing one.
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                // The client is built by getOk from the same URL and header passed to baseUrl and
                // header above, keeping both consistent.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .call({
                // Uses call rather than request, so the RequestCompo? produced by the proxy is
                // passed back to the caller of getActiveInsGroupInfo.
                it.getActiveInsGroupInfo(groupInfoId)
            }, r)
    }

    /**
     * 获取小组的示例视频列表，size 默认 9
     */
    fun getActiveInsGroupDemoVideos(groupInfoId: String, page: Int, size: Int = 9, r: ((requestSuccess: Boolean, bean: List<VideoSource>, error: HttpException?) -> Unit)) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request({
                it.getActiveInsGroupDemoVideos(groupInfoId, page, size)
            }) { ok, d, e -> r(ok, d ?: emptyList(), e) }
    }

    /**
     * 获取小组 new 视频列表
     */
    fun getNewFeedList(groupInfoId: String, page: Int, size: Int, r: ((requestSuccess: Boolean, bean: List<VideoSource>, error: HttpException?) -> Unit)) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request({
                // page and size are forwarded unchanged and have no default here, unlike the
                // demo-video function where size defaults to 9.
                it.getInsGroupNewFeed(groupInfoId, page, size)
            }) { ok, d, e -> r(ok, d ?: emptyList(), e) }
    }

    /**
     * 获取小组 hot 视频列表
     */
    fun getHotFeedList(groupInfoId: String, r: ((requestSuccess: Boolean, bean: List<VideoSource>, error: HttpException?) -> Unit)) {
        // This is the only function here that targets the feed URL rather than the UGC URL, and
        // both the proxy and the client use it.
        val feedUrl = getFeedUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(feedUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(feedUrl, baseHeader)
            })
            .request({
                // Unlike the new-feed call, no page or size is sent, so paging is not controlled
                // from this side.
                it.getInsGroupHotFeed(groupInfoId)
            }) { ok, d, e -> r(ok, d ?: emptyList(), e) }
    }

    /**
     * Fetches challenge vote configuration by calling the service's getMoreVotes endpoint, and
     * returns the RequestCompo? from call to the caller.
     */
    fun getChallengeVotesConfigInfo(challengeId: Int, r: ((requestSuccess: Boolean, bean: ChallengeVoteConfigInfo?, error: HttpException?) -> Unit)): BaseRetrofit.RequestCompo? {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .call({
                it.getMoreVotes(challengeId)
            }, r)
    }

    /**
     * 获取免费投票
     */
    fun getFreeChallengeVotes(challengeId: Int, r: ((requestSuccess: Boolean, bean: ChallengeVoteOpInfo?, error: HttpException?) -> Unit)) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request({
                // The callback r is passed straight through, so a missing body reaches the caller
                // as a null ChallengeVoteOpInfo with no fallback value.
                it.getFreeVotes(challengeId)
            }, r)
    }

    /**
     * 购买更多投票
     */
    fun buyMoreChallengeVotes(challengeId: Int, r: ((requestSuccess: Boolean, bean: ChallengeVoteOpInfo?, error: HttpException?) -> Unit)): BaseRetrofit.RequestCompo? {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .call({
                // Same endpoint shape as the free-vote request, but through call, so the caller
                // also receives the returned RequestCompo?.
                it.buyMoreVotes(challengeId)
            }, r)
    }

    /**
     * 按 type 获取投票
     */
    fun getChallengeVotes(challengeId: Int, type: String, r: ((requestSuccess: Boolean, bean: Boolean?, error: HttpException?) -> Unit)) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(InsGroupService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<InsGroupService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request({
                // The type string is sent unchecked to geVotes, and the Boolean? result goes to r
                // unchanged, so callers must handle null as well as true and false.
                it.geVotes(challengeId, type)
            }, r)
    }

}
