/*
 * Backs the JamBoreeView with two calls: boxOpen opens a box by id and userBoxList fetches the box
 * square as JSON; each checks the network first, runs the service call bound to the lifecycle and
 * reports back through the view.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.welfarecenter.data.protocol.JamBoreeBean
import com.ixrazo.welfarecenter.presenter.view.JamBoreeView
import com.ixrazo.welfarecenter.service.JamBoreeService

import javax.inject.Inject

/**
 * 描述	      ${饼干盛典逻辑Presenter}$
 */
class JamBoreePresenter @Inject constructor() : BasePresenter<JamBoreeView>() {

    @Inject
    lateinit var mService: JamBoreeService;

    /**
     * 开启盲盒（requestCode 为 1 时开启当前，为 2 时开启下一个）
     */
    fun boxOpen(userid: Int, token: String, open_id: Int, requestCode: Int, isShow: Boolean) {
        if (!checkNetWork()) {
            return
        }
        // Here loading appears when isShow is true, the opposite of CardListPresenter.getCardList.
        if (isShow) {
            mView.showLoading()
        }
        mService.boxOpen(userid, token, open_id).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                // Any non-null result, false included, leads to a callback; a requestCode other
                // than 1 or 2 reports nothing.
                if (t != null) {
                    when (requestCode) {
                        1 -> {
                            mView.onUserBoxOpenResult()
                        }
                        2 -> {
                            mView.onUserBoxOpenNextResult()
                        }
                    }
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 饼干广场列表
     */
    fun userBoxList(uid: Int, token: String) {
        if (!checkNetWork()) {
            return
        }
        // Unlike boxOpen, this always shows loading, with no flag to skip it.
        mView.showLoading()

        mService.userBoxList(uid, token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    // The body is one JSON object, parsed straight into a single JamBoreeBean
                    // rather than a list.
                    mView.onUserBoxListResult(Gson().fromJson(t, JamBoreeBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

}
