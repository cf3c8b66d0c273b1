/*
 * Sends comment submissions and comment claps to the UGC host through BaseApiProxy. Each call
 * reads the URL and header providers and builds a fresh CommentCommitService proxy with
 * NewApiErrorHandler, a 5000 timeout, a FastJson converter and an OkHttp client made from those
 * same providers. It then issues one request. No state is kept between calls; commentCommit passes
 * the outcome to its caller, while commentClap gives no callback.
 */
package com.zj.provider.service.comment.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.comment.beans.CommentCommitResult
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object CommentCommitApi {
    fun commentClap(id: Long, type: Int) {
        // Read once so that the proxy and the OkHttp client built by getOk use the same URL and
        // headers.
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApiProxy(CommentCommitService::class.java, NewApiErrorHandler).baseUrl(ugcUrl).header(baseHeader)
            .timeOut(5000)
            .build(object :ApiFactory<CommentCommitService>(){
                override val debugAble: Boolean = true
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)
            })
            .request({
                // The clap response, declared as Observable<String>, is not passed to any caller.
                it.commentClap(id, type)
            })
    }
    fun commentCommit(
        sourceId: String,
        videoUserId: String,
        parentId: Int,
        content: String,
        result: (Boolean, CommentCommitResult?, HttpException?) -> Unit
    ) {
        val ugcUrl: UrlProvider = getUgcUrl()
        val baseHeader: HeaderProvider = getBaseHeader()
        BaseApiProxy(CommentCommitService::class.java, NewApiErrorHandler)
            .baseUrl(ugcUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<CommentCommitService>(){
                override val debugAble: Boolean = true

                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()

                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(ugcUrl, baseHeader)

            }).request({
                // parentId is always passed here, so the service's default of 0 never applies on
                // this path. The callback forwards the success flag, the parsed result and the
                // HttpException unchanged.
                it.commentCommit(sourceId, videoUserId, parentId, content)
            }) { isSuccess, data, error ->
                result.invoke(isSuccess, data, error)
            }
    }
}
