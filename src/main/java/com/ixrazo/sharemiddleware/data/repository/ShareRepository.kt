package com.ixrazo.sharemiddleware.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.sharemiddleware.data.api.ShareApi

import javax.inject.Inject

import rx.Observable

/**
 * Behaviour reports go through RetrofitCcCpvFactory and convertUgcDownApi. Share links and share
 * reports go through RetrofitCcApiFactory and convert or convertString. Keep each method's factory
 * and unwrap step together.
 */
class ShareRepository @Inject constructor() {

    /**
     * 说明：⽤用户⾏行行为上报
     * * 埋点字段：
     * shareStart   : 分享开始
     * shareSuccess : 分享成功
     * shareCancel  : 分享取消
     * shareFailed  : 分享失败
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(ShareApi::class.java)
                .behaviorEvent(eventType, sourceId, pid)
                .convertUgcDownApi()
    }

    /**
     * 说明：⽤用户⾏行行为上报
     * * 埋点字段：
     * shareStart   : 分享开始
     * shareSuccess : 分享成功
     * shareCancel  : 分享取消
     * shareFailed  : 分享失败
     */
    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String> {
        // Same as behaviorEvent except the third value is feedName instead of pid.
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(ShareApi::class.java)
                .behaviorFeedNameEvent(eventType, sourceId, feedName)
                .convertUgcDownApi()
    }

    /**
     * 分享了获取节目的分享链接
     * @param pid 短视频或合辑Pid
     * @return 返回url
     */
    fun getShare(userid: Int,
                 pid: Int, scene: Int, platform: Int): Observable<String> {

        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .getShare(userid, pid, scene, platform)
                .convert()
    }

    /**
     * 分享上报结果接口
     * @param userid 用户id
     * @param token token
     * @param shareid 享链接的唯一id
     * @param status        status 分享的状态
     */
    fun reportShare(userid: Int,
                 token: String, shareid: Int, status: Int): Observable<String> {

        // Unlike both getShare overloads, this reply is unwrapped with convertString rather than
        // convert.
        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .reportShare(userid, token, shareid, status)
                .convertString()
    }

    /**
     * 分享了获取节目的分享链接
     * @param id ：1.	上报的source_id 的id：短视频或合辑的id； 2.该id由服务端从分享链接中正则后返回给客户端
     * @return 返回url
     */
    fun getShare(userid: Int,
                 id: String, scene: Int, platform: Int): Observable<String> {

        // Kotlin picks this overload or the Int pid one by the argument's static type. A numeric
        // String still lands here, never on the Int version.
        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .getShare(userid, id, scene, platform)
                .convert()
    }
}
