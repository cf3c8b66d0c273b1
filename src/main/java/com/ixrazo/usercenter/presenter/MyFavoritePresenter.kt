/*
 * Drives the favorites screen. Each method checks the network, then hands a service Observable to
 * execute with a BaseSubscriber bound to mView and lifecycleProvider. String bodies are parsed
 * with Gson and pushed back to the view. Dagger fills mService after construction, so calls must
 * wait until injection is done.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.CompatibleContentBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.MyFavoriteView
import com.ixrazo.usercenter.service.MyFavoriteService

import javax.inject.Inject

/**
 * 我的收藏
 */
class MyFavoritePresenter @Inject constructor() : BasePresenter<MyFavoriteView>() {

    /**
     * Bound to MyFavoriteServiceImpl by MyFavoriteModule; it is lateinit, so using it before
     * injection throws.
     */
    @Inject
    lateinit var mService: MyFavoriteService

    /**
     * oss文件水印，下载
     */
    fun appOssWatermark(sourceId: String, pic: String) {
        // When offline, the method returns before any request is made.
        if (!checkNetWork()) {
            return
        }
        // pic is not sent; it only rides along so the view can match the result to its image.
        execute(mService.appOssWatermark(sourceId), object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Called after super, so the base error handling still runs first.
                mView.onFileDownloadResultError()
            }

            override fun onNext(result: String?) {
                // A null body produces no result callback.
                result?.let {
                    mView.onFileDownloadResult(Gson().fromJson(it, CcReViewDownLoadBean::class.java), pic, sourceId)
                }
            }

        }, lifecycleProvider)
    }

    /**
     * 业务方行为事件
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        if (!checkNetWork()) {
            return
        }
        // There is no result callback; only BaseSubscriber's default handling applies.
        execute(mService.behaviorEvent(eventType, sourceId, pid), object : BaseSubscriber<String>(mView) {}, lifecycleProvider)
    }

    /**
     * 获取我的收藏列表
     */
    fun recordFavoriteList(page: Int, size: Int, isRefresh: Boolean) {
        // Unlike the other methods, being offline is reported to the list view, with true.
        if (!checkNetWork(true)) {
            mView.onMyFavoriteListErrorResult(true)
            return
        }

        // isRefresh is not sent; it is handed back with the parsed list.
        execute(mService.recordFavoriteList(page, size), object : BaseSubscriber<String>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Here the flag comes from getErrorSocketTimeoutType(e), while the offline case
                // passes the constant true.
                mView.onMyFavoriteListErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(result: String?) {
                result?.let {
                    mView.onMyFavoriteListResult(Gson().fromJson(it, CompatibleContentBean::class.java), isRefresh)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 设置用户关系-关注
     * @param userid        用户id
     * @param token         用户token
     * @param target_userid 目标用户id
     * @param status        关注状态
     */
    fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int, status: Int) {
        if (!checkNetWork()) {
            return
        }

        // userid and token come from the caller, and the Boolean result is not read.
        execute(mService.setUserRelationshipFollow(userid, token, target_userid, status), object : BaseSubscriber<Boolean>(mView) {

        }, lifecycleProvider)
    }

    /**
     * 视频举报发送
     * @param sourceId    创意ID
     * @param memo        举报文本
     */
    fun videoAccusationSend(sourceId: String, memo: String) {
        if (!checkNetWork())
            return

        execute(mService.videoAccusationSend(sourceId, memo), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

}
