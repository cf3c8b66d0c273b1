package com.ixrazo.browsecenter.service

import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import rx.Observable

/**
 * @Description    MyUpLoadFeaturedService
 */
interface MyUpLoadFeaturedService {
    //获取视频上传列表
    fun videoUploadList(page: Int, size: Int,
                       featured: Boolean): Observable<String>

    // 视频下载实现水印接口
    fun appOssWatermark(sourceId: String): Observable<String>

    // 视频删除
    fun videoRemove(bean: VideoRemoveReqBean): Observable<String>

    //埋点上报
    fun behaviorEvent(eventType: String, sourceId: String,  pid: String): Observable<String>
}
