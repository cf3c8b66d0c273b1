/*
 * Builds one-off Retrofit requests against the IM base URL for group info, adding and removing
 * sensitive words, group settings, paging the group blacklist and creator auth. Each method goes
 * through BaseApiProxy with NewApiErrorHandler, a timeout of 5000, an OkHttp client from getOk and
 * a FastJson converter. Each method reads the URL and header once and hands the same pair to both
 * the proxy and getOk. Results reach callers only through the callback, and four methods also
 * return the RequestCompo from call. No state is kept between calls.
 */
package com.zj.provider.service.imsetting.services

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getImUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.imsetting.beans.AnnouncementInfo
import com.zj.provider.service.imsetting.beans.GroupBlackListBean
import com.zj.provider.service.imsetting.beans.GroupInfoBean
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.beans.SensitiveBean
import com.zj.provider.service.wallet.api.CreatorAuthServices
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.ixrazo.baselibrary.utils.LoginUtils
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

/*
im配置相关的Api
 */
object ImSettingAPi {
    /**
     * Passes the caller's three-argument callback straight to call, so the success flag, bean and
     * HttpException arrive exactly as the proxy gives them.
     */
    fun getGroupInfo(
        groupId: Long?, ownerId: Long?,
        result: (Boolean, GroupInfoBean?, HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Read once into locals so that the proxy and the OkHttp client built by getOk use the
        // same URL and header.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(ImSettingServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ImSettingServices>() {
                override val debugAble = true
                // This is a getter, so getOk runs each time the factory reads this property.
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.groupInfo(groupId, ownerId) }, result)
    }

    /**
     * Returns Unit, so the caller gets no RequestCompo for this request.
     */
    fun saveSensitiveWords(groupId: Long?, word: String?, result: (SensitiveBean?, Boolean) -> Unit) {
        // Guard: a null group id or a null or empty word answers (null, false) at once, without
        // any network call.
        if (groupId == null || word.isNullOrEmpty()) {
            result(null, false)
            return
        }
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(ImSettingServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ImSettingServices>() {
                override val debugAble = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.saveSensitiveWord(groupId, word) }, { isSuccess, data, e, body ->
                val fail = body is NewApiErrorHandler.HttpErrorBody && body.code != null && body.code == 10014
                result(data, fail)
            })
    }

    /**
     * Reports only isSuccess, and drops the data, the exception and the body.
     */
    fun deleteSensitiveWords(id: Long, result: (Boolean) -> Unit) {
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        BaseApiProxy(ImSettingServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ImSettingServices>() {
                override val debugAble = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.removeSensitiveWord(id) }, { isSuccess, data, e, body -> result(isSuccess) })
    }

    /**
     * The callback is optional. When it is null, the reply is still requested but ignored.
     */
    fun groupSetting(
        info: GroupSettingInfo?,
        result: ((Boolean, AnnouncementInfo?, Int?) -> Unit)? = null
    ): BaseRetrofit.RequestCompo? {
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(ImSettingServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ImSettingServices>() {
                override val debugAble = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.groupSetting(info) }, { isSuccess, data, e, body ->
                result?.invoke(
                    isSuccess, data, if (info != null) {
                        (body as? NewApiErrorHandler.HttpErrorBody)?.code
                    } else 0
                )
            })
    }


    /**
     * lastId is forwarded unchanged to blackList. The list and the exception reach the caller as
     * the proxy delivers them.
     */
    fun groupBlackList(groupId: Long?, lastId: Long, result: (Boolean, List<GroupBlackListBean>?, HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(ImSettingServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<ImSettingServices>() {
                override val debugAble = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.blackList(groupId, lastId) }, result)
    }


    /**
     * Uses CreatorAuthServices instead of ImSettingServices, but still on the IM URL and base
     * header.
     */
    fun getAuth(
        result: (Boolean, AuthResultInfo?, HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(CreatorAuthServices::class.java, NewApiErrorHandler)
            .baseUrl(imUrl)
            .header(baseHeader)
            .timeOut(5000)
            .build(object : ApiFactory<CreatorAuthServices>() {
                override val debugAble = true
                override val getOkHttpClient: OkHttpClient?
                    get() = getOk(imUrl, baseHeader)
                override val getJsonConverter: Converter.Factory?
                    get() = FastJsonConverterFactory.create()
            })
            .call({ it.getAuthed(LoginUtils.getUserId(), LoginUtils.getToken()) }, result)
    }
}
