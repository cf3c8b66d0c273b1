/*
 * Drives the personal center screen. Most methods check the network, then run a service Observable
 * through execute with a BaseSubscriber bound to mView and lifecycleProvider. They read the
 * signed-in user's id and token from LoginUtils at call time instead of taking them as arguments.
 * The clips list is the exception and goes through FeedApi's callback. Results the view needs are
 * parsed from JSON strings with Gson; the other calls send a request and do not read the answer.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.data.protocol.PersonalCenterInfoBean
import com.ixrazo.usercenter.presenter.view.PersonalCenterView
import com.ixrazo.usercenter.service.PersonalCenterService
import com.zj.provider.service.feed.api.FeedApi

import javax.inject.Inject

/**
 * 个人中心
 */
class PersonalCenterPresenter @Inject constructor() : BasePresenter<PersonalCenterView>() {

    /**
     * Bound to PersonalCenterServiceImpl by PersonalCenterModule; it is lateinit, so it must be
     * injected before any call.
     */
    @Inject
    lateinit var mService: PersonalCenterService

    /**
     * 下载视频数量上传到 OSS 系统
     * @param pid          作品ID
     * @param status       类型
     * @param downloadTime 下载时长
     */
    fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int) {
        // When offline, the method returns before any request is made.
        if (!checkNetWork()) {
            return
        }

        // The response is not read; only BaseSubscriber's default handling applies.
        execute(mService.appOssVideoLog(pid, status, downloadTime), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * oss 视频删除水印
     * @param pid  作品ID
     */
    fun appOssVideoRemove(pid: Int) {
        if (!checkNetWork()) {
            return
        }

        // Like the log call above, this sends the request and does not read the answer.
        execute(mService.appOssVideoRemove(pid), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 作品列表---给图片加水印并下载
     */
    fun appOssWatermark(pid: Int, picUrl: String) {
        if (!checkNetWork()) {
            return
        }

        // Overload of the (String, String) appOssWatermark below: this one sends the user's
        // credentials and pid and expects a FileDownloadBean.
        execute(mService.appOssWatermark(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {

            override fun onNext(result: String?) {
                // With no onError override, a failure gets only BaseSubscriber's default handling
                // and no onFileDownloadResultError. picUrl is only echoed back to the view.
                result?.let {
                    mView.onFileDownloadResult(Gson().fromJson(it, FileDownloadBean::class.java), pid, picUrl)
                }
            }

        }, lifecycleProvider)
    }

    /**
     * 创意素材建行为事件
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType, sourceId, pid), object : BaseSubscriber<String>(mView) {

            // The override is empty and does not call super, so a failed event report skips the
            // base error handling.
            override fun onError(e: Throwable?) {
            }
        }, lifecycleProvider)
    }

    /**
     * 创意素材建行为事件
     */
    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorFeedNameEvent(eventType, sourceId, feedName), object : BaseSubscriber<String>(mView) {

            // Failures are dropped silently, as in behaviorEvent; only feedName replaces pid.
            override fun onError(e: Throwable?) {
            }
        }, lifecycleProvider)
    }

    /**
     * 获取个人中心列表
     * @param page      页码
     * @param size      数量
     * @param isRefresh 是否刷新
     */
    fun getUserClipsList(uid: Int, authorId: String, page: Int, size: Int, isRefresh: Boolean) {
        if (!checkNetWork(true)) {
            // Being offline is reported to the view, with true, instead of returning silently.
            mView.onUserClipsListErrorResult(true)
            return
        }

        // A refresh always loads page 0. For example, isRefresh=true with page=5 asks for page 0,
        // while isRefresh=false with page=5 asks for page 5.
        val actualPage = if (isRefresh) 0 else page
        // This goes through FeedApi's callback rather than execute, so neither lifecycleProvider
        // nor BaseSubscriber is involved.
        FeedApi.getUserInfoFeedList(authorId, actualPage, size) { isSuccess, feedInfo, t ->
            if (isSuccess) {
                mView.onUserClipsListResult(feedInfo, isRefresh)
            } else {
                // A failure passes the response's HTTP code when t has one, e.g. 500. It passes -1
                // when t or its response is null.
                mView.onUserClipsListErrorResult(t?.response()?.code() ?: -1)
            }
        }
    }

    /**
     * 获取用户信息(除自己)
     */
    fun getUserTargetInfo(userid: Int, token: String, target_userid: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.getUserTargetInfo(userid, token, target_userid), object : BaseSubscriber<String>(mView) {

            override fun onNext(result: String?) {
                result?.let {
                    // The body is parsed as PersonalCenterInfoBean; a null body produces no result
                    // callback.
                    mView.onUserTargetInfoResult(Gson().fromJson(it, PersonalCenterInfoBean::class.java))
                }
            }

        }, lifecycleProvider)
    }

    /**
     * 取消喜欢视频
     */
    fun productsDelFavorite(productid: Int) {
        if (!checkNetWork()) {
            return
        }

        // As with the other Boolean calls, the server's answer is not read.
        execute(mService.productsDelFavorite(LoginUtils.userid, LoginUtils.token, productid), object : BaseSubscriber<Boolean>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 喜欢视频
     */
    fun productsFavorite(productid: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.productsFavorite(LoginUtils.userid, LoginUtils.token, productid), object : BaseSubscriber<Boolean>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 设置用户关系-关注
     * @param target_userid 目标用户id
     * @param status        关注状态
     */
    fun setUserRelationshipFollow(target_userid: Int, status: Int) {
        if (!checkNetWork()) {
            return
        }

        // Same call as in the favorites presenter, except that the current user's id and token
        // come from LoginUtils.
        execute(mService.setUserRelationshipFollow(LoginUtils.userid, LoginUtils.token, target_userid, status), object : BaseSubscriber<Boolean>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 喜欢的视频上传不良内容
     * @param pid   作品ID
     * @param bprid 举报不良原因索引
     */
    fun submitBadProduct(pid: Int, bprid: Int) {
        if (!checkNetWork()) {
            return
        }

        // bprid is passed through unchanged with the current credentials.
        execute(mService.submitBadProducts(LoginUtils.userid, LoginUtils.token, pid, bprid), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 推荐的视频点赞
     */
    fun submitLike(pid: Int) {
        if (!checkNetWork()) {
            return
        }

        // Like and dislike differ only in the service method; neither has a result callback to the
        // view.
        execute(mService.submitLike(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 推荐的视频点踩
     */
    fun submitNoLike(pid: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.submitNoLike(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 视频举报发送
     * @param sourceId    创意ID
     * @param memo        举报文本
     */
    fun videoAccusationSend(sourceId: String, memo: String) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.videoAccusationSend(sourceId, memo), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * oss文件水印，下载(个人中心)
     */
    fun appOssWatermark(sourceId: String, pic: String) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.appOssWatermark(sourceId), object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // super runs first, then the view is told the download failed.
                mView.onFileDownloadResultError()
            }

            override fun onNext(result: String?) {
                // The body is parsed as CcReViewDownLoadBean, unlike the Int overload's
                // FileDownloadBean. pic is not sent and is only echoed back with sourceId.
                result?.let {
                    mView.onFileDownloadResult(Gson().fromJson(it, CcReViewDownLoadBean::class.java), pic, sourceId)
                }
            }

        }, lifecycleProvider)
    }

}
