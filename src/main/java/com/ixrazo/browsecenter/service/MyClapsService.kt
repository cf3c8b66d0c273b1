/*
 * Declares rx requests for the saved-videos screen: a paged list, watermark download hookup,
 * comment reporting, a second paged list, and event reporting. Every call returns an Observable of
 * String.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * @Description    MyClapsService
 */
interface MyClapsService {
    //获取视频收藏列表
    fun getMyClapsList(userid: Int, token: String, pidtarget_userid: Int,
                       pagenum: Int, pagesize: Int): Observable<String>

    // 视频下载实现水印接口
    fun appOssWatermark(sourceId: String): Observable<String>

    //对视频评论举报
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String>

    /**
     * Pages only by page and size, unlike getMyClapsList, which also takes credentials and a
     * target user id.
     */
    fun recordClapList(page: Int, size: Int): Observable<String>
    //埋点上报
    fun behaviorEvent(eventType: String, sourceId: String,  pid: String): Observable<String>
}
