/*
 * Wraps the favorite-page network calls. Each method gets a factory singleton, builds a
 * MyFavoriteApi service from it, makes one request and passes the raw Observable through the
 * conversion extension paired with that host. The class keeps no fields, so calls share only the
 * factory singletons and may run in any order. Subscription and threading are left to the caller,
 * since no scheduler is set here.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.usercenter.data.api.MyFavoriteApi

import javax.inject.Inject

import rx.Observable

class MyFavoriteRepository @Inject constructor() {

    /**
     * 获取特殊视频ts文件
     */
    fun appOssWatermark(sourceId: String): Observable<String> {
        return RetrofitCcUgcFactory.getInstance()
                .createUgcDownApi(MyFavoriteApi::class.java)
                .appOssWatermark(sourceId)
                .convertUgcDownApi()
    }

    /**
     * 行为埋点
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
                .createCpvDownApi(MyFavoriteApi::class.java)
                .behaviorEvent(eventType, sourceId, pid)
                .convertUgcDownApi()
    }

    /**
     * Pages through the favorite records on the CPV host; page and size go to the server
     * unchanged, with no checks on zero or negative values.
     */
    fun recordFavoriteList(page: Int, size: Int): Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
                .createCpvDownApi(MyFavoriteApi::class.java)
                .recordFavoriteList(page, size)
                .convertUgcDownApi()
    }

    /**
     * 关注取关
     */
    fun setUserRelationshipFollow(
            userid: Int,
            token: String,
            target_userid: Int,
            status: Int
    ): Observable<Boolean> {
        // One call serves both follow and unfollow, with status selecting which; the result is
        // reduced to a Boolean by convertBoolean.
        return RetrofitCcApiFactory.getInstance()
                .create(MyFavoriteApi::class.java)
                .setUserRelationshipFollow(userid, token, target_userid, status)
                .convertBoolean()
    }

    /**
     * 获取我喜欢的视频
     */
    fun userFavoriteList(
        userid: Int,
        token: String,
        target_userid: Int,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(MyFavoriteApi::class.java)
                .userFavoriteList(userid, token, target_userid, pagenum, pagesize)
                .convert()
    }

    /**
     * 举报
     */
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return RetrofitCcUgcFactory.getInstance()
                .createUgcDownApi(MyFavoriteApi::class.java)
                .videoAccusationSend(sourceId, memo)
                .convertUgcDownApi()
    }
}
