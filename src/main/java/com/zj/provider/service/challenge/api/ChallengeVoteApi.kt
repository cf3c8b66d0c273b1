/*
 * Wraps the challenge voting endpoints of ChallengeVoteService in callback-style calls. Each of
 * the four methods fetches the UGC base URL and base header, builds a fresh BaseApiProxy with
 * NewApiErrorHandler, a 5000 timeout and a factory supplying an OkHttp client and FastJson
 * converter, then runs one service call and forwards the success flag, decoded body and
 * HttpException to the caller's lambda. No state is kept between calls. Three methods use request
 * and return nothing, while getRemainVoteAndRank uses call and hands back its RequestCompo.
 */
package com.zj.provider.service.challenge.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.challenge.beans.ChallengeMyVoteRecordBean
import com.zj.provider.service.challenge.beans.VoteResultInfo
import retrofit2.HttpException

/**
 * Stateless singleton in which every method repeats the same build chain, so a change to URL,
 * headers, timeout or converter must be made in all four.
 */
object ChallengeVoteApi {

    fun getRemainVoteDefault(
        challengeId: Int,
        result: (successful: Boolean, voteResultInfo: VoteResultInfo?, throwable: HttpException?) -> Unit
    ) {
        // Read once into locals so the proxy builder and getOk receive the same URL and header
        // providers.
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApiProxy(ChallengeVoteService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ChallengeVoteService>() {
                override val debugAble = true
                // These are custom getters, so getOk and FastJsonConverterFactory.create() run
                // again on every read of the property rather than being cached in the factory.
                override val getOkHttpClient get() = getOk(ugcUrl, baseHeader)
                override val getJsonConverter get() = FastJsonConverterFactory.create()
            }).request({
                // Receives the built service instance and returns the Observable for the
                // remain-vote query.
                it.getRemainVoteDefault(challengeId)
            }) { successful: Boolean, voteResultInfo: VoteResultInfo?, exception: HttpException? ->
                result.invoke(successful, voteResultInfo, exception)
            }
    }

    /**
     * 获取用户剩余票数&用户当前排名
     * @param challengeId 挑战赛id
     * @param sourceId 用户ID
     */
    fun getRemainVoteAndRank(
        challengeId: Int,
        sourceId: String,
        result: (successful: Boolean, voteResultInfo: VoteResultInfo?, sourceId: String, throwable: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        // Unlike the other methods this returns the RequestCompo from call, which may be null, so
        // the caller gets a handle to the request and must allow for null.
        return BaseApiProxy(ChallengeVoteService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ChallengeVoteService>() {
                override val debugAble = true
                override val getOkHttpClient get() = getOk(ugcUrl, baseHeader)
                override val getJsonConverter get() = FastJsonConverterFactory.create()
            })
            .call({
                // sourceId is captured here and passed back in the callback, so a caller issuing
                // several lookups can tell which user each result belongs to.
                it.getRemainVoteAndRank(challengeId, sourceId)
            }, { successful: Boolean, voteResultInfo: VoteResultInfo?, exception: HttpException? ->
                result.invoke(successful, voteResultInfo, sourceId, exception)
            })
    }

    /**
     * 获取用户挑战赛投票记录
     *
     */
    fun getUserChallengeVoteRecord(
        challengeId: Int,
        size: Int,
        page: Int,
        result: (successful: Boolean, challengeVoteRecord: ChallengeMyVoteRecordBean?, throwable: HttpException?) -> Unit
    ) {
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApiProxy(ChallengeVoteService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ChallengeVoteService>() {
                override val debugAble = true
                override val getOkHttpClient get() = getOk(ugcUrl, baseHeader)
                override val getJsonConverter get() = FastJsonConverterFactory.create()
            }).request({
                // Paging values go through unchanged, with no check on size or page, so zero or
                // negative values reach the server as given.
                it.getUserChallengeVoteRecord(challengeId, size, page)
            }) { successful: Boolean, vipContentBean: ChallengeMyVoteRecordBean?, exception: HttpException? ->
                result.invoke(successful, vipContentBean, exception)
            }
    }

    /**
     * 投票
     * @param challengeId 挑战赛id
     * @param sourceId 选手ID
     * @param castVoteCount 投票数量
     */
    fun postVoteNum(
        challengeId: Int,
        sourceId: String,
        castVoteCount: Int,
        result: (successful: Boolean, voteResultInfo: VoteResultInfo?, sourceId: String, throwable: HttpException?) -> Unit
    ) {
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApiProxy(ChallengeVoteService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ChallengeVoteService>() {
                override val debugAble = true
                override val getOkHttpClient get() = getOk(ugcUrl, baseHeader)
                override val getJsonConverter get() = FastJsonConverterFactory.create()
            })
            .request({
                // castVoteCount is not checked locally, and sourceId is echoed back in the
                // callback as in getRemainVoteAndRank.
                it.postVoteNum(challengeId, sourceId, castVoteCount)
            }) { successful: Boolean, voteResultInfo: VoteResultInfo?, exception: HttpException? ->
                result.invoke(successful, voteResultInfo, sourceId, exception)
            }
    }
}
