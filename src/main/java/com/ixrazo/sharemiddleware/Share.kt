package com.ixrazo.sharemiddleware

import android.util.Log
import com.google.gson.Gson
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.ixrazo.sharemiddleware.service.impl.ShareServiceImpl
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The share middleware: before a share the back end records it ([doShare] hands its [ShareBean],
 * or null when the call fails), after it the result is reported ([report], 1 shared, 2 not); the
 * behaviour events tell the back end what was shared. Answers come on the main thread.
 */
class Share private constructor() {

    private val service = ShareServiceImpl()

    /** The shares that went out with a record since the start. */
    var shareContentCounter = 0
        private set

    fun doShare(pid: Int, scene: Int, platform: Int, callBack: OnShareInfoCallBack) =
        shareInfo(service.getShare(LoginUtils.userId, pid, scene, platform), callBack)

    fun doShare(id: String, scene: Int, platform: Int, callBack: OnShareInfoCallBack) =
        shareInfo(service.getShare(LoginUtils.userId, id, scene, platform), callBack)

    private fun shareInfo(call: Observable<String>, callBack: OnShareInfoCallBack) {
        call.map { Gson().fromJson(it, ShareBean::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callBack.onCallBack(it) }, { callBack.onCallBack(null) })
    }

    fun report(shareid: Int, status: Int) {
        service.reportShare(LoginUtils.userId, LoginUtils.token, shareid, status)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.w("Share", "report of share $shareid failed", it) })
    }

    fun behaviorEvent(eventType: String, sourceId: String, pid: String, callBack: OnDevShareInfoCallBack) =
        event(service.behaviorEvent(eventType, sourceId, pid), callBack)

    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String, callBack: OnDevShareInfoCallBack) =
        event(service.behaviorFeedNameEvent(eventType, sourceId, feedName), callBack)

    private fun event(call: Observable<String>, callBack: OnDevShareInfoCallBack) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callBack.onCallBack(true) }, { callBack.onCallBack(false) })
    }

    fun incShareContentCounter() {
        shareContentCounter++
    }

    companion object {
        @JvmName("instanceOf")
        fun getInstance() = instance

        val instance: Share by lazy { Share() }
    }
}
