/*
 * Turns each endpoint of BarrageService into a single function call. Every function builds a new
 * BaseApiProxy on the ugcUrl base and the baseHeader provider, with timeOut(5000), debugAble on,
 * an OkHttp client from url.getOk(header) and a FastJson converter, then makes exactly one service
 * call. getBarrageByTimeRange goes through call and returns its RequestCompo. commitBarrage and
 * getBarragePraiseInfo use request and pass the success flag, the body and any HttpException on to
 * the caller's lambda. praiseBarrage and reportBarrage use request with no callback, so the caller
 * never sees their outcome.
 */
package com.zj.provider.service.barrage.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.baseHeader
import com.zj.provider.api.base.ugcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.barrage.beans.BarrageListInfo
import com.zj.provider.service.barrage.beans.BarragePraiseInfo
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/**@Description: 处理弹幕数据的模块
 */
object BarrageApi {
    /**获取弹幕展示数据*/
    fun getBarrageByTimeRange(begin:Int,end:Int,sourceId:String,result: (isSuccess:Boolean, result:BarrageListInfo?, httpException: HttpException?)->Unit): BaseRetrofit.RequestCompo?{
        // The providers are kept in locals so that one pair feeds both baseUrl/header and the
        // client getter below.
        val url: UrlProvider = ugcUrl
        val header: HeaderProvider = baseHeader
        // This is the only function that returns the request handle; the others return Unit.
        return BaseApiProxy(BarrageService::class.java,NewApiErrorHandler).baseUrl(url).header(header)
            .timeOut(5000)
            .build(object : ApiFactory<BarrageService>() {
                // Set in each of the five factories.
                override val debugAble: Boolean = true
                // This is a getter, so each read builds the client again from the same url and
                // header.
                override val getOkHttpClient: OkHttpClient?
                    get() = url.getOk(header)
                // The getter creates a new converter factory on each read.
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            }).call({it.getBarrageByTimeRange(begin,end,sourceId)},
            {isSuccess, info, httpException ->
                result(isSuccess,info,httpException)
            }
        )
    }

    /**发出弹幕*/
    fun commitBarrage(content:String,timeLine:Int,sourceId:String,result: (isSuccess:Boolean, result:Boolean?, httpException: HttpException?)->Unit){
        // The Boolean? result is the decoded body of the form POST to /video/barrage/submit, which
        // sends content, timeLine and sourceId.
        val url: UrlProvider = ugcUrl
        val header: HeaderProvider = baseHeader
        // request is used here instead of call, and its return value is not passed back.
        BaseApiProxy(BarrageService::class.java,NewApiErrorHandler).baseUrl(url).header(header)
            .timeOut(5000)
            .build(object : ApiFactory<BarrageService>() {
                override val debugAble: Boolean = true
                override val getOkHttpClient: OkHttpClient?
                    get() = url.getOk(header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            }).request({it.commitBarrage(content, timeLine, sourceId)},
            {isSuccess, data, httpException ->
                result(isSuccess, data, httpException)
            }
        )
    }

    /**获取弹幕的点赞信息*/
    fun getBarragePraiseInfo(barrageUserId:Int,sourceId:String,videoBarrageId:Int,
                             result: (isSuccess:Boolean, result: BarragePraiseInfo?, httpException: HttpException?)->Unit){
        // The three arguments go out as GET query parameters barrageUserId, sourceId and
        // videoBarrageId.
        val url: UrlProvider = ugcUrl
        val header: HeaderProvider = baseHeader
        BaseApiProxy(BarrageService::class.java,NewApiErrorHandler).baseUrl(url).header(header)
            .timeOut(5000)
            .build(object : ApiFactory<BarrageService>() {
                override val debugAble: Boolean = true
                override val getOkHttpClient: OkHttpClient?
                    get() = url.getOk(header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            }).request({it.getBarragePraiseInfo(barrageUserId, sourceId, videoBarrageId)},
            {isSuccess, info, httpException ->
                result(isSuccess,info,httpException)
            }
        )
    }

    /**点赞弹幕*/
    fun praiseBarrage(type:Int,sourceId: String,videoBarrageId: Int,praiseId: Int){
        // type and praiseId are sent as form fields next to sourceId and videoBarrageId.
        val url: UrlProvider = ugcUrl
        val header: HeaderProvider = baseHeader
        // No result lambda is given, so a success or failure here is not reported to the caller.
        BaseApiProxy(BarrageService::class.java,NewApiErrorHandler).baseUrl(url).header(header)
            .timeOut(5000)
            .build(object : ApiFactory<BarrageService>() {
                override val debugAble: Boolean = true
                override val getOkHttpClient: OkHttpClient?
                    get() = url.getOk(header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            }).request({it.praiseBarrage(type, sourceId, videoBarrageId, praiseId)})
    }

    /**举报弹幕*/
    fun reportBarrage(userId: Int,sourceId: String,videoBarrageId: Int,reason: String){
        // reason is sent unchanged as a form field, together with userId, sourceId and
        // videoBarrageId.
        val url: UrlProvider = ugcUrl
        val header: HeaderProvider = baseHeader
        // This is built the same way as praiseBarrage, and its outcome is likewise not reported.
        BaseApiProxy(BarrageService::class.java,NewApiErrorHandler).baseUrl(url).header(header)
            .timeOut(5000)
            .build(object : ApiFactory<BarrageService>() {
                override val debugAble: Boolean = true
                override val getOkHttpClient: OkHttpClient?
                    get() = url.getOk(header)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            }).request({it.reportBarrage(userId, sourceId, videoBarrageId, reason)})
    }
}
