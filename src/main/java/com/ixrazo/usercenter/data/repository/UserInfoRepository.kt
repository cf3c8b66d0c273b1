/*
 * Wraps user-profile requests over three hosts: the main API for profile reads and updates, the
 * UGC host for banner topics, and a CDN file host for the avatar upload. Each method builds a
 * UserInfoApi service, makes one call and converts the Observable, holding no state between calls.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.data.net.RetrofitCdnFileFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.usercenter.data.api.UserInfoApi

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class UserInfoRepository @Inject constructor() {

    /**
     * 最新banner话题
     */
    fun queryBannerChallenges(userid: Int, token: String): Observable<String> {
        // Unlike the other UGC calls in these repositories, this one sends the user id and token.
        return RetrofitCcUgcFactory.getInstance()
                .createUgcDownApi(UserInfoApi::class.java)
                .queryBannerChallenges(userid, token)
                .convertUgcDownApi()
    }

    /**
     * 设置用户信息/重置密码
     */
    fun setUsetInfo(
            userid: Int,
            token: String,
            utype: Int,
            update_content: String,
            areacode: String
    ): Observable<String> {
        // Per its doc, one method serves both profile edits and password reset; the kind of update
        // travels in utype, and areacode is sent on every call.
        return RetrofitCcApiFactory.getInstance()
                .create(UserInfoApi::class.java)
                .setUsetInfo(userid, token, utype, update_content, areacode)
                .convertString()
    }

    /**
     * 获取头像的token
     */
    fun getHeadPicToken(): Observable<String> {
        // Takes no credentials and sends none.
        return RetrofitCcApiFactory.getInstance()
                .create(UserInfoApi::class.java)
                .getHeadPicToken()
                .convert()
    }

    /**
     * 上传头像
     */
    fun uploadHeadPic(
            token: RequestBody,
            extension: RequestBody,
            part: MultipartBody.Part
    ): Observable<String> {
        // Arguments arrive as ready multipart pieces, so the caller must wrap any text value, such
        // as the token, in a RequestBody. This is the only call on the CDN file factory.
        return RetrofitCdnFileFactory.getInstance()
                .createCdnFileLoad(UserInfoApi::class.java)
                .uploadHeadPic(token, extension, part)
                .convert()
    }

    /**
     * 获取用户基本信息
     */
    fun userSelfInfo(
            userid: Int,
            token: String
    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(UserInfoApi::class.java)
                .userSelfInfo(userid, token)
                .convert()
    }
}
