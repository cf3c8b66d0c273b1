/*
 * Wraps the user-profile endpoints of UserInfoService as callback-style calls. Each method reads a
 * base URL and a header map, builds a new BaseApiProxy with an error handler and a 5000L timeout,
 * and supplies an ApiFactory that parses with FastJson and takes its OkHttpClient from getOk for
 * that same URL and header map. It then issues one service call and passes the outcome to the
 * caller's result lambda as a success flag, the parsed body and any HttpException.
 */
package com.zj.provider.service.home.user

import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCcUrl
import com.zj.provider.api.base.getCdnFileHeader
import com.zj.provider.api.base.getCpvUrl
import com.zj.provider.api.base.getFeedUrl
import com.zj.provider.api.base.getOldHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.home.user.bean.ClapsReceivedRecordItem
import com.zj.provider.service.home.user.bean.UserAudienceRecordItem
import com.zj.provider.service.home.user.bean.UserClapsReceivedInfo
import com.zj.provider.service.home.user.request.CategoryPostRequest
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.http.Part

/**
 * Declares no fields, so every request builds its proxy, factory and client settings anew and
 * nothing is shared between calls.
 */
object UserInfoApi {
    /**
     * Sends the profile fields as separate arguments to the CC host with the old header set;
     * update_content and areacode are forwarded unchanged.
     */
    fun setUsetInfo(
        userid: Int,
        token: String,
        utype: Int,
        update_content: String,
        areacode: String,
        result: ((Boolean, BaseCCResp<String>?, HttpException?) -> Unit)
    ) {
        // Both values are read into locals once, so the proxy and the OkHttpClient from getOk are
        // configured from one identical URL and header pair.
        val ccUrl = getCcUrl()
        val oldHeader = getOldHeader()
        // Apart from URL and headers, the error handler is the only proxy setting that differs
        // between methods: ApiErrorHandler for the first three, NewApiErrorHandler for the rest.
        BaseApiProxy(UserInfoService::class.java, ApiErrorHandler)
            .baseUrl(ccUrl)
            .header(oldHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                // The factory is a fresh anonymous object per call, and its getters create a new
                // converter factory and ask getOk for a client each time they are read.
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, oldHeader)
            })
            .request(
                { server ->
                    server.setUsetInfo(
                        userid,
                        token,
                        utype,
                        update_content,
                        areacode
                    )
                }, result
            )
    }

    /**
     * Unlike setUsetInfo, the arguments are bundled into a single CategoryPostRequest before the
     * service call; an empty categories list is passed through as is.
     */
    fun commitUserPreferCategory(
        userid: Int,
        token: String,
        categories: List<String>,
        result: ((Boolean, BaseCCResp<String>?, HttpException?) -> Unit)
    ) {
        val ccUrl = getCcUrl()
        val oldHeader = getOldHeader()
        BaseApiProxy(UserInfoService::class.java, ApiErrorHandler)
            .baseUrl(ccUrl)
            .header(oldHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, oldHeader)
            })
            .request(
                { server ->
                    server.commitUserPreferCategory(
                        CategoryPostRequest(
                            userid,
                            token,
                            categories
                        )
                    )
                }, result
            )
    }

    /**
     * Takes no request arguments, so what is sent depends only on the CC URL and the header map
     * from getOldHeader.
     */
    fun getHeadPicToken(
        result: ((Boolean, BaseCCResp<String>?, HttpException?) -> Unit)
    ) {
        val ccUrl = getCcUrl()
        val oldHeader = getOldHeader()
        BaseApiProxy(UserInfoService::class.java, ApiErrorHandler)
            .baseUrl(ccUrl)
            .header(oldHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, oldHeader)
            })
            .request(
                { server ->
                    server.getHeadPicToken()
                }, result
            )
    }

    /**
     * The token and extension arrive already wrapped as RequestBody values next to the multipart
     * file part, and the service receives all three in that order.
     */
    fun uploadHeadPic(
        token: RequestBody,
        extension: RequestBody,
        @Part part: MultipartBody.Part,
        result: ((Boolean, BaseCCResp<String>?, HttpException?) -> Unit)
    ) {
        // Upload goes to the CC host, but with the CDN file headers
        val ccUrl = getCcUrl()
        val cdnFileHeader = getCdnFileHeader()
        // Switches to NewApiErrorHandler even though the host is the same CC URL used by the three
        // methods above.
        BaseApiProxy(UserInfoService::class.java, NewApiErrorHandler)
            .baseUrl(ccUrl)
            .header(cdnFileHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                // getOk receives cdnFileHeader as well, so the client matches the proxy's CDN
                // header map rather than the old one.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ccUrl, cdnFileHeader)
            })
            .request(
                { server ->
                    server.uploadHeadPic(
                        token,
                        extension,
                        part
                    )
                }, result
            )
    }
    /**
     * Queries the feed host with the base header set; flush is passed by name, and the result
     * lambda gets a plain list of UserAudienceRecordItem instead of a BaseCCResp wrapper.
     */
    fun getUserAudienceList(
        flush: Boolean,
        result: ((Boolean, List<UserAudienceRecordItem>?, HttpException?) -> Unit)
    ) {
        val feedUrl = getFeedUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(UserInfoService::class.java, NewApiErrorHandler)
            .baseUrl(feedUrl)
            .header(baseHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(feedUrl, baseHeader)
            })
            .request(
                { server ->
                    server.getUserAudienceList(
                        flush = flush
                    )
                }, result
            )
    }
    /**
     * targetUserId defaults to null and is forwarded unchanged as userId, so callers may omit it;
     * this is the only call that goes to the UGC host.
     */
    fun getUserClapReceivedInfo(
        targetUserId: Int? = null,
        result: ((Boolean, UserClapsReceivedInfo?, HttpException?) -> Unit)
    ) {
        val ugcUrl = getUgcUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(UserInfoService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request(
                { server ->
                    server.getUserClapReceivedInfo(
                        userId = targetUserId
                    )
                }, result
            )
    }
    /**
     * Same shape as getUserAudienceList but on the CPV host and yielding ClapsReceivedRecordItem
     * entries, so the claps summary from getUserClapReceivedInfo and this list come from different
     * hosts.
     */
    fun getUserClapReceivedList(
        flush: Boolean,
        result: ((Boolean, List<ClapsReceivedRecordItem>?, HttpException?) -> Unit)
    ) {
        val cpvUrl = getCpvUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(UserInfoService::class.java, NewApiErrorHandler)
            .baseUrl(cpvUrl)
            .header(baseHeader)
            .timeOut(5000L)
            .build(object : ApiFactory<UserInfoService>() {
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(cpvUrl, baseHeader)
            })
            .request(
                { server ->
                    server.getUserClapReceivedList(
                        flush = flush
                    )
                }, result
            )
    }
}
