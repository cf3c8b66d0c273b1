/*
 * Network calls for the personal info flow, each returning an rx Observable. The avatar token is
 * returned by getHeadPicToken as a String, and uploadHeadPic takes it wrapped in a RequestBody
 * together with the extension and the multipart file. setUsetInfo and accountThirdPartyVerify
 * identify the caller by userid and token.
 */
package com.ixrazo.usercenter.service

import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable

interface PersonalInfoService {
    /**
     * 获取头像上传token
     */
    fun getHeadPicToken(): Observable<String>

    /**
     * 头像上传
     */
    fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part,): Observable<String>

    /**
     * 设置用户首选项/信息公开
     */
    fun setUsetInfo(
        userid: Int,
        token: String,
        utype: Int,
        update_content: String,
        areacode: String,
    ): Observable<String>

    /**
     * 游戏账号登出
     */
    fun gameLogout(): Observable<String>

    /**
     * 第三方账号Token验证
     */
    fun accountThirdPartyVerify(
        userid: Int,
        token: String,
        type: String,
        credential: String,
    ): Observable<String>
}
