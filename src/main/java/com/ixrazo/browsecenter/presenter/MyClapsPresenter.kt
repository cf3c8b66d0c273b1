/*
 * Drives a list of clapped content by fetching pages, downloading a file for an item, reporting
 * behavior events and sending content reports through MyClapsService. Every method checks the
 * network first, but only recordClapList tells the view when that check fails. Responses arrive as
 * JSON strings and are parsed with Gson. They are then handed to MyClapsView together with values
 * the caller passed in, such as isRefresh or pic.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.CompatibleContentBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.presenter.view.MyClapsView
import com.ixrazo.browsecenter.service.MyClapsService
import javax.inject.Inject

class MyClapsPresenter @Inject constructor() : BasePresenter<MyClapsView>(){
    @Inject
    lateinit var mService: MyClapsService

    //下载资源
    fun appOssWatermark(sourceId: String, pic: String) {
        // checkNetWork is called here without the true argument that recordClapList passes.
        if (!checkNetWork()) return
        execute(mService.appOssWatermark(sourceId),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onFileDownloadResult(
                            Gson().fromJson(t, CcReViewDownLoadBean::class.java),
                            pic, sourceId
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onFileDownloadResultError()
                }
            },
            lifecycleProvider
        )
    }
    //创建埋点接口
    fun behaviorEvent(eventType: String,sourceId: String,pid : String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType,sourceId,pid),
            object : BaseSubscriber<String?>(mView) {
                override fun onError(e: Throwable?) {
                }
            },
            lifecycleProvider
        )
    }
    //获取点赞的接口
    fun recordClapList(page: Int,size: Int,isRefresh: Boolean) {
        // The offline path still ends in the view's error callback, with true as its flag, before
        // returning.
        if (!checkNetWork(true)) {
            mView.onMyClapsListErrorResult(true)
            return
        }
        // Only page and size go to the server; isRefresh stays local and is returned to the view
        // alongside the parsed CompatibleContentBean.
        execute(mService.recordClapList(page,size),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onMyClapsListResult(
                            Gson().fromJson(t, CompatibleContentBean::class.java),isRefresh
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // On a failed request the flag comes from getErrorSocketTimeoutType(e),
                    // whereas the offline path passes true directly.
                    mView.onMyClapsListErrorResult(getErrorSocketTimeoutType(e))
                }
            },
            lifecycleProvider
        )
    }
    //举报视频
    fun videoAccusationSend(sourceId: String,memo: String) {
        if (!checkNetWork()) {
            return
        }
        // The subscriber overrides nothing, so the outcome of the report is left entirely to
        // BaseSubscriber's default handling.
        execute(mService.videoAccusationSend(sourceId,memo),
            object : BaseSubscriber<String?>(mView) {
            },
            lifecycleProvider
        )
    }



}
