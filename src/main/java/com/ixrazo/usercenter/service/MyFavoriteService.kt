/*
 * Declares the favorites-screen network operations as RxJava 1 observables: list pages, record
 * history, a watermark download address, behavior events, video reports, and following or
 * unfollowing a user. Most emit a raw String; the follow call emits a Boolean.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface MyFavoriteService {

    /**
     * 用户喜欢列表接口
     */
    fun userFavoriteList(userid: Int, token: String, target_userid: Int, pagenum: Int, pagesize: Int):
            Observable<String>

    /**
     * 用户历史记录列表接口
     */
    fun recordFavoriteList(page: Int, size: Int): Observable<String>

    /**
     * 水印文件下载地址
     */
    fun appOssWatermark(sourceId: String): Observable<String>

    /**
     * 上报行为事件
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String>

    /**
     * 举报视频
     */
    fun videoAccusationSend(sourceId: String,memo:String): Observable<String>

    /**
     * 用户关系表 关注/取消关注
     */
    fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int,
                                  status: Int): Observable<Boolean>

}
