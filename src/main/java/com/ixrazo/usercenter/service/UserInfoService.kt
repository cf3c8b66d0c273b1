/*
 * Declares user-profile operations as RxJava 1 observables that each emit a String: a banner
 * challenge query, a profile update, self info, an avatar upload token, and an avatar upload that
 * takes OkHttp parts the caller has already built.
 */
package com.ixrazo.usercenter.service

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

interface UserInfoService {

    /**
     * 查询横幅挑战
     */
    fun queryBannerChallenges(userid: Int, token: String): Observable<String>

    /**
     * 修改用户信息接口
     */
    fun setUsetInfo(userid: Int, token: String, utype: Int, update_content: String, areacode: String): Observable<String>

    /**
     * 用户信息接口
     */
    fun userSelfInfo(userid: Int, token: String): Observable<String>

    /**
     * 获取上传头像的token
     */
    fun getHeadPicToken(): Observable<String>

    /**
     * 上传头像
     */
    fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part): Observable<String>
}
