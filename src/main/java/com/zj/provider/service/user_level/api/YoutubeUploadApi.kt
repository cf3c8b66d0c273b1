/*
 * Wraps five backend requests used when importing videos from YouTube: uploading the video
 * details, recording a failed fetch, looking up hashtags, looking up languages and checking a
 * link. Each public method reads the base URL from getUgcUrl and the headers from getBaseHeader.
 * It then builds a new BaseApiProxy for YoutubeUploadServices with a timeout value of 5000, a
 * FastJson converter and an OkHttp client made by getOk, and runs a single service call. Four
 * methods hand the success flag, the payload and any HttpException on to the caller's callback. No
 * state is shared between calls.
 */
package com.zj.provider.service.user_level.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.youtube.YoutubeHashtagInfo
import com.zj.provider.service.youtube.YoutubeVideoInfo
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/**
 * The object keeps no mutable state of its own, so its methods can be called in any order and do
 * not depend on one another.
 */
object YoutubeUploadApi {
    /**
     * @param channelId 频道id
     * @param partitionId 分区id
     * @param languageTag 语言
     * @param duration 视频时长，秒
     * @param youtubePath youtube路径
     * @param youtubeVideoId youtube视频id
     * @param topComment 评论内容
     * @param tags 标签，用户选择的视频标签
     * @param youtubeVideoInfo youtube视频信息，获取到视频信息后，连同视频等信息，一起传递
     */
    class UploadYoutubeVideoInfo {
        // 频道id
        var channelId: String? = null
        // 分区id
        var partitionId: String? = null
        // 语言
        var languageTag: String = ""
        // 视频时长，秒
        var duration = 0
        // youtube路径
        var youtubePath: String = ""
        // youtube视频id
        var youtubeVideoId: String = ""
        // 评论内容
        var topComment: String = ""
        // 用户选择的视频标签
        var tags: ArrayList<String>? = null
        // youtube视频信息，获取到视频信息后，连同视频等信息，一起传递
        var youtubeVideoInfo: YoutubeH5VideoInfo? = null
    }

    /**
     * @param description youtube视频简介
     * @param title youtube视频标题
     * @param thumbnail youtube视频封面图
     * @param durationInt 视频时长，秒
     * @param youtubePath youtube路径
     * @param videoId youtube视频id
     */
    class YoutubeH5VideoInfo {
        /**
         * Every field is nullable but defaults to an empty string or 0, so readers must handle
         * both null and the empty default.
         */
        var description: String? = ""
        var thumbnail: String? = ""
        var title: String? = ""
        /**
         * Unlike UploadYoutubeVideoInfo.duration, which is a non-null Int defaulting to 0, this
         * duration may be null.
         */
        var durationInt: Int? = 0
        var youtubePath: String? = ""
        var videoId: String? = ""
    }

    /**
     * When the caller leaves them unset, sourceId is empty and source is the string "1". As a data
     * class, two records with the same sourceId and source compare equal.
     */
    data class ErrorVideoInfo(
        // youtube视频id
        var sourceId: String = "",
        // 调用的来源
        var source: String = "1"
    )

    /**
     * 上传非本平台youtube视频
     * @param info 视频信息
     */
    fun uploadVideo(info: UploadYoutubeVideoInfo, result: (Boolean, String?, HttpException?) -> Unit) {
        /**
         * The base URL is read once and used for both baseUrl and getOk, so the proxy and its
         * client are built from the same value.
         */
        getUgcUrl().let { base ->
            getBaseHeader().let {
                // A new proxy and factory are built on every call; nothing is cached between
                // requests.
                BaseApiProxy(YoutubeUploadServices::class.java, NewApiErrorHandler)
                    .baseUrl(base)
                    .header(it)
                    .timeOut(5000)
                    .build(object : ApiFactory<YoutubeUploadServices>() {
                        // Each of the five methods sets the same factory flags, so a change here
                        // must be repeated in the others.
                        override val debugAble = true
                        // This is a custom getter, so each read creates a new converter factory
                        // rather than reusing one.
                        override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
                        // Here `it` is the header value from getBaseHeader, not the service, so
                        // the client is built from the base URL and those headers.
                        override val getOkHttpClient: OkHttpClient? get() = base.getOk(it)
                    }).request({
                        // Inside this lambda `it` is the YoutubeUploadServices instance, and the
                        // service call is the lambda's result handed to request.
                        it.uploadYoutubeVideo(info)
                    }) { s: Boolean, videoId: String?, e: HttpException? ->
                        result.invoke(s, videoId, e)
                    }
            }
        }
    }

    /**
     * 记录youtube视频获取失败数据
     *
     * @param info youtube视频信息
     */
    fun errorVideoRecord(info: ErrorVideoInfo) {
        // This follows the same proxy setup as uploadVideo and differs only in the service call.
        getUgcUrl().let { base ->
            getBaseHeader().let {
                BaseApiProxy(YoutubeUploadServices::class.java, NewApiErrorHandler)
                    .baseUrl(base)
                    .header(it)
                    .timeOut(5000)
                    .build(object : ApiFactory<YoutubeUploadServices>() {
                        override val debugAble = true
                        override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
                        override val getOkHttpClient: OkHttpClient? get() = base.getOk(it)
                    }).request({
                        // This is the only request with no result callback, so its success or
                        // failure never reaches the caller.
                        it.errorVideoRecord(info.sourceId, info.source)
                    })
            }
        }
    }

    /**
     * 获取youtube相关的标签
     * @param tag 标签
     * @param area 国家
     */
    fun findTag(tag: String, area: String, result: (Boolean, YoutubeHashtagInfo?, HttpException?) -> Unit) {
        getUgcUrl().let { base ->
            getBaseHeader().let {
                BaseApiProxy(YoutubeUploadServices::class.java, NewApiErrorHandler)
                    .baseUrl(base)
                    .header(it)
                    .timeOut(5000)
                    .build(object : ApiFactory<YoutubeUploadServices>() {
                        override val debugAble = true
                        override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
                        override val getOkHttpClient: OkHttpClient? get() = base.getOk(it)
                    }).request({
                        // tag and area are passed through unchanged, and the hashtag info reaches
                        // the callback as is, including null.
                        it.findTag(tag, area)
                    }) { s: Boolean, youtubeHashtagInfo: YoutubeHashtagInfo?, e: HttpException? ->
                        result.invoke(s, youtubeHashtagInfo, e)
                    }
            }
        }
    }

    /**
     * 获取youtube相关的语言
     * @param user 用户
     * @param area 国家
     */
    fun findLanguage(user: String, area: String, result: (Boolean, result: List<String>?, HttpException?) -> Unit) {
        getUgcUrl().let { base ->
            getBaseHeader().let {
                BaseApiProxy(YoutubeUploadServices::class.java, NewApiErrorHandler)
                    .baseUrl(base)
                    .header(it)
                    .timeOut(5000)
                    .build(object : ApiFactory<YoutubeUploadServices>() {
                        override val debugAble = true
                        override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
                        override val getOkHttpClient: OkHttpClient? get() = base.getOk(it)
                    }).request({
                        // The language list is forwarded without copying or filtering, so the
                        // callback may receive null.
                        it.findLanguage(user, area)
                    }) { s: Boolean, languageList: List<String>?, e: HttpException? ->
                        result.invoke(s, languageList, e)
                    }
            }
        }
    }

    /**
     * 校验Youtube链接
     *
     * @param link Youtube链接
     */
    fun checkLink(link: String, result: (Boolean, YoutubeVideoInfo?, HttpException?) -> Unit) {
        getUgcUrl().let { base ->
            getBaseHeader().let {
                BaseApiProxy(YoutubeUploadServices::class.java, NewApiErrorHandler)
                    .baseUrl(base)
                    .header(it)
                    .timeOut(5000)
                    .build(object : ApiFactory<YoutubeUploadServices>() {
                        override val debugAble = true
                        override val getJsonConverter: Converter.Factory? get() = FastJsonConverterFactory.create()
                        override val getOkHttpClient: OkHttpClient? get() = base.getOk(it)
                    }).request(
                        {
                            // The link goes to the service exactly as given; this method does no
                            // local check on it.
                            it.checkLink(link)
                        }
                    ) { s: Boolean, youtubeVideoInfo: YoutubeVideoInfo?, e: HttpException? ->
                        result.invoke(s, youtubeVideoInfo, e)
                    }
            }
        }
    }

}
