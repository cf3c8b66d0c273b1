/*
 * Fetches one challenge record by id from the UGC base URL and reports the outcome through a
 * callback. Each call builds a new BaseApiProxy for ChallengeHistoryService with the base headers,
 * NewApiErrorHandler and a timeout of 5000. It passes a factory that supplies a FastJson converter
 * and an OkHttp client built from the same URL and headers.
 */
package com.zj.provider.service.challenge.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.challenge.beans.ChallengeRecordItemBean

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.HttpException

object ChallengeHistoryApi{

        fun queryChallengeById(challengeId:Int,result:(Boolean,ChallengeRecordItemBean?,HttpException?)->Unit){
            val ugcUrl: UrlProvider = getUgcUrl()
            val baseHeader: HeaderProvider = getBaseHeader()
            val baseProxy = BaseApiProxy(ChallengeHistoryService::class.java, NewApiErrorHandler)
            baseProxy.baseUrl(ugcUrl).header(baseHeader).timeOut(5000L).build(object : ApiFactory<ChallengeHistoryService>() {
                override val debugAble: Boolean
        get() = true

                override val getJsonConverter: Converter.Factory?
        get() = FastJsonConverterFactory.create()

                override val getOkHttpClient: OkHttpClient?
        get() = getOk(ugcUrl, baseHeader)
            }).request({ api -> api.queryChallengeById(challengeId) }, { success, data, error -> kotlin.run {
                result(success,data,error)
            } })
        }

}
