/*
 * Runs the same flow as the all-videos presenter, but videoUploadList also forwards a featured
 * flag to MyUpLoadFeaturedService along with page and size. Each method checks the network, then
 * runs the service observable through execute with a BaseSubscriber on mView and with
 * lifecycleProvider. String responses are parsed with Gson before MyUpLoadFeaturedView is called.
 * The download, delete and event methods have the same bodies as in the all-videos presenter,
 * apart from the service and view types.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.data.protocol.MyClipsBean
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.presenter.view.MyUpLoadFeaturedView
import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService
import javax.inject.Inject

class MyUpLoadFeaturedPresenter @Inject constructor() :
    BasePresenter<MyUpLoadFeaturedView>() {
    @Inject
    lateinit var mService: MyUpLoadFeaturedService //注入相应的service

    //下载文件
    fun appOssWatermark(id: String, picUrl: String) {
        // If checkNetWork(true) fails, the method just returns; unlike videoUploadList, it calls
        // no view error method.
        if (!checkNetWork(true)) return
        execute(mService.appOssWatermark(id),
            object : BaseSubscriber<String?>(mView) {
                // Only id is sent to the service; id and picUrl are passed back to the view beside
                // the parsed bean.
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onFileDownloadResult(
                            Gson().fromJson(t, CcReViewDownLoadBean::class.java),
                            picUrl, id
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }


    //创建埋点接口
    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType, sourceId, pid),
            object : BaseSubscriber<String?>(mView) {
                // Empty overrides drop both the response and any error, and super.onError is
                // skipped.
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
        // The request bean goes to the service as given; on a non-null response the view is told
        // the removal finished, with no payload.
        execute(mService.videoRemove(bean),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onAppOssVideoRemoveResult()
                    }
                }
            },
            lifecycleProvider
        )
    }

    //获取所有视频的接口列表
    fun videoUploadList(page: Int, size: Int, featured: Boolean, isRefresh: Boolean) {
        // The offline path reports an error with flag true, so the view gets a callback even
        // though no request is made.
        if (!checkNetWork(true)) {
            mView.onVideoUploadListErrorResult(true)
            return
        }
        // featured is sent with page and size; isRefresh is not sent and comes back to the view
        // with the parsed MyClipsBean.
        execute(mService.videoUploadList(page, size, featured),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onVideoUploadListResult(
                            Gson().fromJson(t, MyClipsBean::class.java), isRefresh
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    // super.onError runs before the view callback, whose flag is derived by
                    // getErrorSocketTimeoutType(e).
                    super.onError(e)
                    mView.onVideoUploadListErrorResult(getErrorSocketTimeoutType(e))
                }
            },
            lifecycleProvider
        )
    }

}
