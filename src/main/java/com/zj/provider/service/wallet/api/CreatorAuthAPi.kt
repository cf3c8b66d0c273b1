/*
 * Creates the network calls for creator sign-up, invite codes, creator conditions and image
 * upload. Each function builds a new BaseApiProxy for CreatorAuthServices, sets a base URL, a
 * header provider, a 5-second timeout, a FastJson converter and an OkHttp client from getOk, runs
 * one service method, and passes the outcome to the caller's callback. Most calls use the IM URL,
 * the base header and NewApiErrorHandler, and many send the current LoginUtils user id and token.
 * getCreatorInfo instead uses the CC URL, the old header and ApiErrorHandler. uploadFile adds a
 * timestamp header and an MD5 sign to a multipart upload.
 */
package com.zj.provider.service.wallet.api

import com.ixrazo.baselibrary.data.net.NetConsts
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.config.ApiErrorHandler
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCcUrl
import com.zj.provider.api.base.getImUrl
import com.zj.provider.api.base.getOldHeader
import com.zj.provider.common.toMd5
import com.zj.provider.service.wallet.beans.AuthConditionInfo
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.provider.service.wallet.beans.ConfirmCodeResultInfo
import com.zj.provider.service.wallet.beans.CreatorInfo
import com.zj.provider.service.wallet.beans.InviteListInfo
import com.zj.provider.service.wallet.beans.SubmitInfo
import com.zj.provider.service.wallet.beans.SubmitResultInfo
import com.zj.provider.service.wallet.beans.UploadFileInfo
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.HttpException
import java.io.File

/**
 * The object has no fields, so no state is carried from one call to the next. Every function
 * except uploadFile returns the nullable RequestCompo that call produces, which the caller can
 * keep as a handle on that request.
 */
object CreatorAuthAPi {

    /**
     * 创作者入驻信息提交
     */
    fun submit(
            info: SubmitInfo?,
            result: (isSuc: Boolean, result: SubmitResultInfo?, exception: HttpException?, errorBody: NewApiErrorHandler.HttpErrorBody?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // The URL and header are each read once and used by both the proxy and getOk, so the proxy
        // and its client get the same pair for this request.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    // Every factory in this object sets this flag to true.
                    override val debugAble: Boolean = true

                    // This is a getter, so getOk runs each time the factory reads it, with the
                    // same URL and header that the proxy was given.
                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    // A custom getter, so each read makes a new FastJson converter factory, the
                    // same as in every other call here.
                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // info is passed to the service unchanged, even when it is null.
                    it.submit(info)
                }, { isSuc, data: SubmitResultInfo?, exception: HttpException?, body: Any? ->
                    if (body is NewApiErrorHandler.HttpErrorBody)
                        // The callback gets the error body as an untyped value. Only a
                        // NewApiErrorHandler.HttpErrorBody is passed on, and any other value,
                        // including null, reaches the caller as null. This keeps the fourth
                        // callback parameter typed.
                        result.invoke(isSuc, data, exception, body)
                    else
                        result.invoke(isSuc, data, exception, null)
                })
    }

    /**
     * Has no error-body parameter, unlike submit and confirmCode, so any error body the handler
     * produces is not passed on. The result is the Boolean from the service's confirmShow.
     */
    fun confirmShow(
            result: (isSuc: Boolean, result: Boolean?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Built the same way as submit. Only the service method and the result type differ.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // The user id and token are read from LoginUtils inside the request lambda,
                    // not when confirmShow starts.
                    it.confirmShow(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: Boolean?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 验证邀请码
     */
    fun confirmCode(
            inviteCode: String,
            result: (isSuc: Boolean, result: ConfirmCodeResultInfo?, exception: HttpException?, errorBody: NewApiErrorHandler.HttpErrorBody?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // The URL and header are read once and used by both the proxy and getOk.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // The invite code follows the user id and token. It is not checked here, so an
                    // empty code is still sent.
                    it.confirmCode(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken(),
                            inviteCode
                    )
                }, { isSuc, data: ConfirmCodeResultInfo?, exception: HttpException?, body: Any? ->
                    if (body is NewApiErrorHandler.HttpErrorBody)
                        // Uses the same narrowing as submit: anything that is not an HttpErrorBody
                        // becomes null.
                        result.invoke(isSuc, data, exception, body)
                    else
                        result.invoke(isSuc, data, exception, null)
                })
    }

    /**
     * 获取创作者信息
     */
    fun getCreatorInfo(
            targetUserId: Int,
            result: (isSuc: Boolean, result: CreatorInfo?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // The only call that uses the CC URL, the old header set and ApiErrorHandler in place of
        // NewApiErrorHandler. It sends only targetUserId, without the logged-in user's id or
        // token.
        val ccUrl = getCcUrl()
        val oldHeader = getOldHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                ApiErrorHandler
        ).baseUrl(ccUrl)
                .header(oldHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    // Apart from the URL and header that getOk receives, the factory matches the
                    // IM-based calls.
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(ccUrl, oldHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({ it.getTargetInfo(targetUserId) }, { isSuc, data: CreatorInfo?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 获取创作者权限
     */
    fun getAuth(
            result: (isSuc: Boolean, result: AuthResultInfo?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Builds its request like confirmShow, with the IM URL, the base header and
        // NewApiErrorHandler.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // The service method here is getAuthed. It receives the current user id and
                    // token, and its AuthResultInfo is passed on unchanged.
                    it.getAuthed(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: AuthResultInfo?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 获取已邀请名额信息
     */
    fun getInviteMax(
            result: (isSuc: Boolean, result: Boolean?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the same IM URL and base header setup as getAuth.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // Calls invitedMax with the user id and token. The callback receives its
                    // Boolean result as is.
                    it.invitedMax(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: Boolean?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 获取已邀请列表
     */
    fun getInviteList(
            result: (isSuc: Boolean, result: InviteListInfo?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the same IM URL and base header setup. Only the result type, InviteListInfo, is
        // different.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // Calls invitedList with the current user id and token.
                    it.invitedList(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: InviteListInfo?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 判断是否满足创作者条件
     */
    fun creatorCondition(
            result: (isSuc: Boolean, result: Boolean?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Uses the same setup as the other IM calls. Its result is a plain Boolean.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // Calls creatorCondition with the user id and token, and passes its Boolean
                    // result on.
                    it.creatorCondition(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: Boolean?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 获取创作者条件详情
     */
    fun creatorConditionV2(
            result: (isSuc: Boolean, result: AuthConditionInfo?, exception: HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // Makes the same kind of request as creatorCondition but returns an AuthConditionInfo
        // object rather than a Boolean.
        val imUrl = getImUrl()
        val baseHeader = getBaseHeader()
        return BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(baseHeader)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, baseHeader)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .call({
                    // Calls creatorConditionV2 with the same user id and token arguments as
                    // creatorCondition.
                    it.creatorConditionV2(
                            LoginUtils.getUserId(),
                            LoginUtils.getToken()
                    )
                }, { isSuc, data: AuthConditionInfo?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }

    /**
     * 图片文件上传
     */
    fun uploadFile(
            file: File,
            ts: Long,
            result: (isSuc: Boolean, result: UploadFileInfo?, exception: HttpException?) -> Unit
    ) {
        // The file name is used only as the file name of the multipart part.
        val fileName = file.name
        // Takes a snapshot of the base headers once. The provider below adds the timestamp to this
        // snapshot on each read.
        val headerMap = getBaseHeader().headers()
        // The same timestamp string goes into both the header and the sign, so the two always
        // carry one value.
        val timeStamp = ts.toString()
        // The string to sign is timestamp, user id and the literal img, joined by semicolons. For
        // example, ts 1000 and user id 42 give "1000;42;img", which is then hashed with toMd5.
        val sign = "$timeStamp;${LoginUtils.getUserId()};img"

        // base headers plus the request time stamp
        val header = object : HeaderProvider {
            override fun headers(): Map<out String, String> {
                // The plus operator on a map returns a new map. If the base headers already have a
                // timeStamp key, the value here replaces it.
                return headerMap + ("timeStamp" to timeStamp)
            }
        }


        // Creates the "img" type part from the same literal that ends the signed string. All three
        // request bodies use the NetConsts.FORM_DATA media type.
        val type = "img".toRequestBody(NetConsts.FORM_DATA)
        // Only the MD5 of the sign is sent, not the plain string.
        val newSign = sign.toMd5().toRequestBody(NetConsts.FORM_DATA)
        // Wraps the file as a request body, so its bytes are read when the request is written, not
        // here.
        val requestFile = file.asRequestBody(NetConsts.FORM_DATA)
        // The multipart part uses the form field name "file" and the file's own name.
        val fileForm = MultipartBody.Part.createFormData("file", fileName, requestFile)

        // Both the proxy and getOk receive the timestamped header, not the plain base header.
        val imUrl = getImUrl()
        // Uses request instead of call and does not return its result, so callers of uploadFile
        // get no RequestCompo.
        BaseApiProxy(
                CreatorAuthServices::class.java,
                NewApiErrorHandler
        ).baseUrl(imUrl)
                .header(header)
                .timeOut(5 * 1000L)
                .build(object : ApiFactory<CreatorAuthServices>() {
                    override val debugAble: Boolean = true

                    override val getOkHttpClient: OkHttpClient?
                        get() = getOk(imUrl, header)

                    override val getJsonConverter: Converter.Factory?
                        get() = FastJsonConverterFactory.create()
                })
                .request({
                    // Passes the parts in the order type, sign, then file.
                    it.uploadFile(
                            type,
                            newSign,
                            fileForm
                    )
                }, { isSuc, data: UploadFileInfo?, exception: HttpException? ->
                    result.invoke(isSuc, data, exception)
                })
    }
}
