package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * @Description    DailyClipsService
 */
interface DailyClipsService {
    // 视频对接
    fun appOssWatermark(sourceId: String): Observable<String>
    //商店评论引导-配置信息
    fun storeReviewPopUP(userid: Int, token: String): Observable<String>
    //商店评论引导-引导状态判断接口
    fun storeReviewGetStatus(userid: Int, token: String, withdrawalCheck: Boolean): Observable<String>
    //对视频评论举报
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String>
    //埋点上报

    fun behaviorEvent(eventType: String, sourceId: String): Observable<String>
    //与fun behaviorEvent(eventType: String, sourceId: String)区别只是多携带feedName参数
    fun behaviorEvent(eventType: String, sourceId: String, feedName: String): Observable<String>
}
