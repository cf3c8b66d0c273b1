/*
 * Wraps the comment-center endpoints of CommentCenterService as callback-style functions. Each
 * function reads the UGC URL and base header providers, builds a BaseApiProxy with
 * NewApiErrorHandler, those providers and a 5000 timeout, and hands build an ApiFactory whose
 * converter and OkHttp client come from FastJson and the same two providers. It then issues one
 * service call and reports through a (success, data, HttpException?) callback. getCommentRecord
 * and getLastComment use request and return nothing, while the other three use call and return its
 * nullable BaseRetrofit.RequestCompo.
 */
package com.zj.provider.service.comment.api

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
import com.zj.provider.service.comment.beans.CommentDeleteResult
import com.zj.provider.service.comment.beans.CommentInfoBean
import com.zj.provider.service.comment.beans.CommentRecordBean
import com.zj.provider.service.comment.beans.CommentRecordItemBean
import com.zj.provider.service.comment.beans.LastCommentBean
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object CommentCenterApi {
  /**
   * Passes page and size to the service unchanged. The trailing lambda forwards all three callback
   * arguments as they arrive.
   */
  fun getCommentRecord(page: Int, size: Int, result: (success: Boolean, data: CommentRecordBean?, throwable: HttpException?) -> Unit){
    val ugcUrl: UrlProvider = getUgcUrl()
    val baseHeader: HeaderProvider = getBaseHeader()
    // The converter and client are computed getters, so each read builds a new converter factory
    // and asks getOk again rather than caching one.
    val apiFactory: ApiFactory<CommentCenterService> =
        object : ApiFactory<CommentCenterService>() {
          override val getJsonConverter: Converter.Factory?
            get() = FastJsonConverterFactory.create()

          override val getOkHttpClient: OkHttpClient?
            get() = getOk(ugcUrl, baseHeader)

          override val debugAble: Boolean = true
        }
    // baseUrl, header and timeOut are chained onto the proxy before build receives the factory,
    // and the service call is issued only on the built result.
    BaseApiProxy(CommentCenterService::class.java, NewApiErrorHandler)
      .baseUrl(ugcUrl)
      .header(baseHeader)
      .timeOut(5000)
      .build(apiFactory)
      .request ({it.getCommentRecord(page, size)}) { a,b,c -> result(a,b,c)}
  }

  /**
   * Needs no arguments. The setup is the same as in getCommentRecord, and only the service method
   * differs.
   */
  fun getLastComment(result: (success: Boolean, data: LastCommentBean?, throwable: HttpException?) -> Unit) {
    val ugcUrl: UrlProvider = getUgcUrl()
    val baseHeader: HeaderProvider = getBaseHeader()
    val apiFactory: ApiFactory<CommentCenterService> =
      object : ApiFactory<CommentCenterService>() {
        override val getJsonConverter: Converter.Factory?
          get() = FastJsonConverterFactory.create()

        override val getOkHttpClient: OkHttpClient?
          get() = getOk(ugcUrl, baseHeader)

        override val debugAble: Boolean = true
      }
    BaseApiProxy(CommentCenterService::class.java, NewApiErrorHandler)
      .baseUrl(ugcUrl)
      .header(baseHeader)
      .timeOut(5000)
      .build(apiFactory)
      .request({ it.getLastComment() }) { a, b, c -> result(a, b, c) }
  }

  /**
   * Passes result straight to call and returns its handle to the caller, who may get null back.
   */
  fun getCommentsInfo(sourceId: String, result: (success: Boolean, data:CommentInfoBean?, throwable: HttpException?) -> Unit) : BaseRetrofit.RequestCompo? {
     val ugcUrl: UrlProvider = getUgcUrl()
     val baseHeader: HeaderProvider = getBaseHeader()
     return BaseApiProxy(CommentCenterService::class.java, NewApiErrorHandler)
        .baseUrl(ugcUrl)
        .header(baseHeader)
        .timeOut(5000)
        .build(object : ApiFactory<CommentCenterService>(){
          override val getJsonConverter: Converter.Factory?
            get() = FastJsonConverterFactory.create()
          override val getOkHttpClient: OkHttpClient?
            get() = getOk(ugcUrl, baseHeader)
          override val debugAble: Boolean = true
        })
     .call({it.getCommentsInfo(sourceId)}, result)
  }


  /**
   * @param sourceId:String 资源id
   * @param page:Int 下一页
   * @param needTop:Bool 是否需要top
   * @param result: 接口返回回调
   */
  fun getDetailCommentList(sourceId:String, page:Int, needTop:Boolean,
                                        result: (success:Boolean, data:List<CommentRecordItemBean>? , throwable: HttpException?) -> Unit) : BaseRetrofit.RequestCompo? {
    // Only the content of the response reaches the caller. A null response body becomes a null
    // list, and success and throwable pass through unchanged.
    val ugcUrl: UrlProvider = getUgcUrl()
    val baseHeader: HeaderProvider = getBaseHeader()
    return BaseApiProxy(CommentCenterService::class.java, NewApiErrorHandler)
      .baseUrl(ugcUrl)
      .header(baseHeader)
      .timeOut(5000)
      .build(object : ApiFactory<CommentCenterService>(){
        override val getJsonConverter: Converter.Factory?
          get() = FastJsonConverterFactory.create()
        override val getOkHttpClient: OkHttpClient?
          get() = getOk(ugcUrl, baseHeader)
        override val debugAble: Boolean = true
      })
      .call(
        {  it.getDetailCommentList(sourceId, page, needTop = needTop) },
        { success, data, throwable -> result(success, data?.content, throwable) })
  }

  /**
   * @param commentId:Int 被删除的commentId
   * @param sourceId:String 资源id
   * @param result: 接口返回回调
   */
  fun deleteComment(commentId:Int, sourceId:String,videoUserId: String,
    result: (success:Boolean, data: CommentDeleteResult? , throwable: HttpException?) -> Unit) : BaseRetrofit.RequestCompo? {
    // videoUserId is passed to the service as the third argument, after commentId and sourceId.
    val ugcUrl: UrlProvider = getUgcUrl()
    val baseHeader: HeaderProvider = getBaseHeader()
    return BaseApiProxy(CommentCenterService::class.java, NewApiErrorHandler)
      .baseUrl(ugcUrl)
      .header(baseHeader)
      .timeOut(5000)
      .build(object : ApiFactory<CommentCenterService>(){
        override val getJsonConverter: Converter.Factory?
          get() = FastJsonConverterFactory.create()
        override val getOkHttpClient: OkHttpClient?
          get() = getOk(ugcUrl, baseHeader)
        override val debugAble: Boolean = true
      })
      .call(
        {  it.deleteComment(commentId, sourceId, videoUserId) },
        { success, data, throwable -> result(success, data, throwable) })
  }
}
