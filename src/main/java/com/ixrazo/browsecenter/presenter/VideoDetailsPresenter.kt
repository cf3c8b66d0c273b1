/*
 * Sends video-detail actions through VideoDetailsService and passes parsed results back to
 * VideoDetailsView. The actions are download logging, removal, watermark downloads, behavior
 * events, favorites, likes and reports. Each method first calls checkNetWork and returns without a
 * request when it fails; otherwise execute runs the service call with a BaseSubscriber bound to
 * mView and lifecycleProvider. Calls that need identity read LoginUtils.userid and
 * LoginUtils.token at call time. Subscribers that override nothing leave all result handling to
 * BaseSubscriber.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.browsecenter.presenter.view.VideoDetailsView
import com.ixrazo.browsecenter.service.VideoDetailsService

import javax.inject.Inject

class VideoDetailsPresenter @Inject constructor() : BasePresenter<VideoDetailsView>() {
    @Inject
    lateinit var mService: VideoDetailsService
    fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int) {

        // This method passes true to checkNetWork, unlike appOssVideoRemove and others that call
        // it without an argument, so keep the matching variant when editing.
        if (!checkNetWork(true)) {
            return
        }
        execute(mService.appOssVideoLog(pid, status, downloadTime), object : BaseSubscriber<String>(mView) {}, lifecycleProvider)
    }

    fun appOssVideoRemove(pid: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.appOssVideoRemove(pid), object : BaseSubscriber<String>(mView) {}, lifecycleProvider)
    }

    /**
     * This overload is chosen for an Int pid. It sends the login credentials, but picUrl is not
     * sent to the service and is only handed back to the view after pid.
     */
    fun appOssWatermark(pid: Int, picUrl: String) {

        if (!checkNetWork(true)) {
            return
        }
        execute(mService.appOssWatermark(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onFileDownloadResult(Gson().fromJson(it, FileDownloadBean::class.java), pid, picUrl)
                }
            }
        }, lifecycleProvider)
    }

    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType, sourceId, pid), object : BaseSubscriber<String>(mView) {
            // Errors of event reporting are silently ignored
            override fun onError(e: Throwable?) {

            }

            // onNext is empty too, so a successful response is discarded and the view never learns
            // the outcome of the event.
            override fun onNext(t: String?) {
            }
        }, lifecycleProvider)
    }

    fun getVideoDataByPid(pid: String) {
        if (!checkNetWork(true)) {
            return
        }
        // showLoading runs only after the network check passes, so a failed check returns before
        // this method shows any loading state.
        mView.showLoading()
        execute(mService.getVideoDataByPid(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onVideoDataResult(Gson().fromJson(it, DailyClipsBeanEntity::class.java))
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike getVideoDataByPid, this lookup sends no userid or token. It still reports through the
     * same onVideoDataResult callback with the same DailyClipsBeanEntity type.
     */
    fun getVideoDataBySid(sid: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(mService.getVideoDataBySid(sid), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onVideoDataResult(Gson().fromJson(it, DailyClipsBeanEntity::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun productsDelFavorite(productid: Int) {
        if (!checkNetWork()) {
            return
        }
        // The subscriber is typed Boolean to match this call's result and overrides nothing, so
        // the view gets no specific result beyond BaseSubscriber's handling.
        execute(mService.productsDelFavorite(LoginUtils.userid, LoginUtils.token, productid), object : BaseSubscriber<Boolean>(mView) {
        }, lifecycleProvider)
    }


    fun productsFavorite(productid: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.productsFavorite(LoginUtils.userid, LoginUtils.token, productid), object : BaseSubscriber<Boolean>(mView) {
        }, lifecycleProvider)
    }

    fun submitBadProduct(pid: Int, bprid: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.submitBadProducts(LoginUtils.userid, LoginUtils.token, pid, bprid), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {

            }
        }, lifecycleProvider)
    }

    fun submitLike(pid: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.submitLike(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {
        }, lifecycleProvider)
    }

    fun submitNoLike(pid: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.submitNoLike(LoginUtils.userid, LoginUtils.token, pid), object : BaseSubscriber<String>(mView) {
        }, lifecycleProvider)
    }

    fun videoAccusationSend(sourceId: String, memo: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.videoAccusationSend(sourceId, memo), object : BaseSubscriber<String>(mView) {

        }, lifecycleProvider)
    }

    /**
     * This String overload sends only sourceId and parses CcReViewDownLoadBean. It passes pic
     * before sourceId to the view, the reverse of the Int overload's id-then-url order.
     */
    fun appOssWatermark(sourceId: String, pic: String) {
        if (!checkNetWork(true)) return
        execute(mService.appOssWatermark(sourceId), object : BaseSubscriber<String>(mView) {
            // super.onError runs first, so BaseSubscriber's shared error handling still happens
            // before the view is told the download failed.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFileDownloadResultError()
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onFileDownloadResult(Gson().fromJson(it, CcReViewDownLoadBean::class.java), pic, sourceId)
                }
            }
        }, lifecycleProvider)
    }
}
