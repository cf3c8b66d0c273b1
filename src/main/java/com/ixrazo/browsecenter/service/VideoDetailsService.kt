package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * @Description    VideoDetailsService
 */
interface VideoDetailsService {
    //获取视频详情和视频播放所需数据
    fun getVideoDataBySid(id: String): Observable<String>
    //获取视频详情和视频播放所需数据
    fun getVideoDataByPid(userid: Int, token: String, pid: String): Observable<String>
    // 视频下载免广告水印接口
    fun appOssWatermark(userid: Int, token: String, pid: Int): Observable<String>
    // 视频下载交激励视频
    fun valueIncomeVideo(sourceId: String): Observable<String>
    // 视频下载实现水印接口
    fun appOssWatermark(sourceId: String): Observable<String>
    //点赞提交点赞维度信息
    fun submitLike(uid: Int, token: String, pid: Int): Observable<String>
    //取消点赞提交点赞维度信息
    fun submitNoLike(uid: Int, token: String, pid: Int): Observable<String>
    //对视频评论举报
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String>
    //视频收藏
    fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>
    //取消视频收藏
    fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>
    //视频下载的时间记录
    fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int): Observable<String>
    // 视频删除
    fun appOssVideoRemove(pid: Int): Observable<String>
    //不感兴趣接口
    fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String>
    //埋点上报
    fun behaviorEvent(eventType: String, sourceId: String,  pid: String): Observable<String>
}
