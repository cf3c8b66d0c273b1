/*
 * Backs a paged video list, and can also download a file for one item, delete an item and report
 * behavior events through MyUpLoadAllService. Each call checks the network, then hands three
 * things to execute: the service observable, a BaseSubscriber tied to mView, and
 * lifecycleProvider. Non-null string responses are parsed with Gson into MyClipsBean or
 * CcReViewDownLoadBean. The matching MyUpLoadAllView callback runs only after that parsing.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.data.protocol.MyClipsBean
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.presenter.view.MyUpLoadAllView
import com.ixrazo.browsecenter.service.MyUpLoadAllService
import javax.inject.Inject

class MyUpLoadAllPresenter @Inject constructor() : BasePresenter<MyUpLoadAllView>(){
    @Inject
    lateinit var mService: MyUpLoadAllService //注入相应的service

    //下载文件
    fun appOssWatermark(id: String,picUrl : String) {
        // Only onNext is overridden here, so a failed download triggers no view callback; any
        // error handling is BaseSubscriber's.
        if (!checkNetWork(true)) return
        execute(mService.appOssWatermark(id),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onFileDownloadResult(Gson().fromJson(t, CcReViewDownLoadBean::class.java),picUrl,id)
                    }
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
                // Both callbacks are empty, so the event response is ignored. Because
                // super.onError is not called, its failure is ignored too.
                override fun onError(e: Throwable?) {
                }

                override fun onNext(t: String?) {
                }
            },
            lifecycleProvider
        )
    }
    //删除视频接口
    fun videoRemove(bean: VideoRemoveReqBean) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.videoRemove(bean),
            object : BaseSubscriber<String?>(mView) {
                // The removal callback carries no data; a non-null body alone triggers
                // onAppOssVideoRemoveResult, and a null one triggers nothing.
                override fun onNext(t: String?) {
                    if (t!=null){
                        mView.onAppOssVideoRemoveResult()
                    }
                }
            },
            lifecycleProvider
        )
    }


    //获取所有视频的接口列表
    fun videoUploadList(page: Int,size:Int,isRefresh: Boolean) {
        // When offline, the view gets an error callback with flag true before the method returns,
        // even though no request is made.
        if (!checkNetWork(true)) {
            mView.onVideoUploadListErrorResult(true)
            return
        }
        execute(mService.videoUploadList(page,size),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onVideoUploadListResult(
                            Gson().fromJson(t, MyClipsBean::class.java),isRefresh
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // getErrorSocketTimeoutType(e) decides the flag passed to the view when the
                    // request fails.
                    mView.onVideoUploadListErrorResult(getErrorSocketTimeoutType(e))
                }
            },
            lifecycleProvider
        )
    }

}
