package com.ixrazo.logincenter.service

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

/**
 * 完善资料页面接口
 */
interface PerfectInfoService{
    /**
     * 获取头像上传令牌
     */
    fun getHeadPicToken(): Observable<String>
    /**
     * 上传头像图片
     */
    fun uploadHeadPic(
        token: RequestBody,
        extension:RequestBody,
        part: MultipartBody.Part
    ): Observable<String>
    /**
     * 完善注册信息
     */
    fun userUpdate(userid: Int,
                   token: String,
                   countryCode2:String,
                   nickname: String,
                   avatar: String,
                   gender: Int): Observable<Boolean>
}
