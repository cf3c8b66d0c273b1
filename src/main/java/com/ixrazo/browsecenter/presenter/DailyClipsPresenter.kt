/*
 * Sends a clip screen's actions to the backend and hands parsed results back to DailyClipsView.
 * Each method checks the network first and returns silently if the check fails. Otherwise it
 * passes three things to execute: a DailyClipsService observable, a BaseSubscriber bound to mView,
 * and lifecycleProvider. JSON string responses are parsed with Gson into beans before the view is
 * called. storeReviewPopUP and videoAccusationSend use subscribers with no overrides, so their
 * responses reach no view callback.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.browsecenter.data.protocol.StoreReViewGetStateBean
import com.ixrazo.browsecenter.presenter.view.DailyClipsView
import com.ixrazo.browsecenter.service.DailyClipsService
import javax.inject.Inject

class DailyClipsPresenter @Inject constructor() : BasePresenter<DailyClipsView>() {
    @Inject
    lateinit var mService: DailyClipsService //注入相应的service

    //下载文件
    fun appOssWatermark(sourceId: String, pic: String) {
        if (!checkNetWork(true)) return
        // Only sourceId is sent to the service; pic and sourceId are both handed back to the view
        // unchanged, beside the parsed CcReViewDownLoadBean.
        execute(mService.appOssWatermark(sourceId),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    // A null body reaches no view callback, so the view hears of this request
                    // again only through onError.
                    if (t != null) {
                        mView.onFileDownloadResult(
                            Gson().fromJson(t, CcReViewDownLoadBean::class.java),
                            pic,
                            sourceId
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    // super.onError runs first, so BaseSubscriber's own error handling happens
                    // before the view is told that the download failed.
                    super.onError(e)
                    mView.onFileDownloadResultError()
                }
            },
            lifecycleProvider
        )
    }


    //埋点接口
    fun behaviorEvent(eventType: String, sourceId: String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType,sourceId),
            object : BaseSubscriber<String?>(mView) {
                // The empty override replaces BaseSubscriber's onError without calling super, so a
                // failed event report produces no error handling at all.
                override fun onError(e: Throwable?) {
                }
            },
            lifecycleProvider
        )
    }
    //获取商店评分状态
    fun storeReviewGetStatus(withdrawalCheck:Boolean) {
        if (!checkNetWork()) {
            return
        }
        // User id and token are read from LoginUtils at the moment of the call, and
        // withdrawalCheck is passed through as given.
        execute(mService.storeReviewGetStatus(LoginUtils.userid,LoginUtils.token,withdrawalCheck),
            object : BaseSubscriber<String?>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        mView.onStoreReviewGetStatusResult(
                            Gson().fromJson(t, StoreReViewGetStateBean::class.java)
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }
    //商店评分弹窗接口
    fun storeReviewPopUP() {
        if (!checkNetWork()) {
            return
        }
        execute(mService.storeReviewPopUP(LoginUtils.userid,LoginUtils.token),
            object : BaseSubscriber<String?>(mView) {
            },
            lifecycleProvider
        )
    }
    //内容举报
    fun videoAccusationSend(sourceId: String,memo:String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.videoAccusationSend(sourceId,memo),
            object : BaseSubscriber<String?>(mView) {
            },
            lifecycleProvider
        )
    }

    //带 feedName 的埋点接口
    fun behaviorEvent(eventType: String,sourceId:String,feedName:String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.behaviorEvent(eventType,sourceId,feedName),
            object : BaseSubscriber<String?>(mView) {
                // Same empty error handling as the two-argument overload; the only difference is
                // that feedName is added to the request.
                override fun onError(e: Throwable?) {
                }
            },
            lifecycleProvider
        )
    }
}
