/*
 * Declares the personal-center operations as RxJava 1 observables: target-user info, paged clip
 * lists, favorite and like toggles, reports, follow changes, event reporting, and watermark or
 * self-media video download bookkeeping. Results arrive as raw String responses, except the
 * favorite, unfavorite and follow calls, which emit Boolean.
 */
package com.ixrazo.usercenter.service

import rx.Observable

/**
 * appOssWatermark is overloaded: one form takes user id, token and a numeric pid, and the other
 * takes a String sourceId, so the argument types choose the variant. getUserClipsList takes
 * several adjacent Int parameters, so a call that swaps them still compiles.
 */
interface PersonalCenterService {
    /**
     * 用户信息接口
     */
    fun getUserTargetInfo(userid: Int, token: String, target_userid: Int):
            Observable<String>
    /**
     * 用户视频接口
     */
    fun getUserClipsList(uid: Int, devid: String, searchType: String, itemId: Int, pageSize: Int, pageNum: Int,
                         keyVersion: Int, devType: String): Observable<String>

    /**
     * 收藏
     */
    fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>

    /**
     * 取消红心
     */
    fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>
    /**
     * 水印文件下载地址
     */
    fun appOssWatermark(userid: Int, token: String, pid: Int): Observable<String>

    /**
     * 上报行为事件
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String>

    /**
     * 上报行为事件
     */
    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String>


    /**
     * 用户关系表 关注/取消关注
     */
    fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int,
                                  status: Int): Observable<Boolean>
    /**
     * 举报假视频
     */
    fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String>

    /**
     * 點贊
     */
    fun submitLike(uid: Int, token: String, pid: Int): Observable<String>
    /**
     * 舉報
     */
    fun videoAccusationSend(sourceId: String,memo:String): Observable<String>

    /**
     * 点赞取消
     */
    fun submitNoLike(uid: Int, token: String, pid: Int): Observable<String>

    /**
     * 水印文件下载地址
     */
    fun appOssWatermark(sourceId: String): Observable<String>

    /**
     * 上报自媒体视频下载行为
     */
    fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int): Observable<String>

    /**
     * 移除自媒体视频
     */
    fun appOssVideoRemove(pid: Int): Observable<String>
}
