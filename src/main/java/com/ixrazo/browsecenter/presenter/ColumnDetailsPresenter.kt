/*
 * Drives the column detail screen. Each public method first checks connectivity, then calls
 * ColumnDetailsService and reports the outcome to the ColumnDetailsView held in mView. All but
 * columnContentGet take the user id and token from LoginUtils. Subscriptions run through the
 * execute extension with lifecycleProvider, and each BaseSubscriber receives mView for its shared
 * handling. Gson parses String replies into beans before delivery, except the bad-product report,
 * whose string is passed on raw. Boolean replies produce a callback only when true.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.DailyClipsBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.browsecenter.data.protocol.ColumnDetailsBean
import com.ixrazo.browsecenter.presenter.view.ColumnDetailsView
import com.ixrazo.browsecenter.service.ColumnDetailsService
import javax.inject.Inject

class ColumnDetailsPresenter @Inject constructor() : BasePresenter<ColumnDetailsView>() {

    /**
     * Set by Dagger when it builds this presenter, through ColumnDetailsModule's binding to
     * ColumnDetailsServiceImpl. Every method reads it.
     */
    @Inject
    lateinit var mService: ColumnDetailsService

    /**
     * The caller supplies uid and devid instead of LoginUtils. isShow is not sent to the service;
     * it is only handed back to the view together with the parsed DailyClipsBean.
     */
    fun columnContentGet(
            uid: Int,
            devid: String,
            cid: Int,
            type: String,
            pageSize: Int,
            pageNum: Int,
            keyVersion: Int,
            devType: String,
            isShow: Boolean
    ) {
        // When checkNetWork returns false, the method exits here, so no request is made and the
        // view gets no callback. The same early exit opens every method below.
        checkNetWork() || return
        mService.columnContentGet(uid, devid, cid, type, pageSize, pageNum, keyVersion, devType)
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        // A null reply produces no callback.
                        t?.let {
                            mView.onColumnContentGetResult(Gson().fromJson(it, DailyClipsBean::class.java), isShow)
                        }
                    }
                }, lifecycleProvider)
    }

    fun columnGetOne(column_id: Int) {
        checkNetWork() || return
        mService.columnGetOne(LoginUtils.getUserid(), LoginUtils.getToken(), column_id)
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        t?.let {
                            mView.onColumnGetOneResult(Gson().fromJson(it, ColumnDetailsBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }

    fun columnSubscribe(column_id: Int) {
        checkNetWork() || return
        mService.columnSubscribe(LoginUtils.getUserid(), LoginUtils.getToken(), column_id)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean?) {
                        // A false or null reply is dropped without telling the view, so the view
                        // only ever hears of a subscription that succeeded. columnUnSubscribe
                        // follows the same rule.
                        if (t != null && t) {
                            mView.onColumnSubscribeResult()
                        }
                    }
                }, lifecycleProvider)
    }

    fun columnUnSubscribe(column_id: Int) {
        checkNetWork() || return
        mService.columnUnSubscribe(LoginUtils.getUserid(), LoginUtils.getToken(), column_id)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean?) {
                        if (t != null && t) {
                            mView.onColumnUnSubscribeResult()
                        }
                    }
                }, lifecycleProvider)
    }

    fun submitBadProduct(pid: Int, bprid: Int, type: Int) {
        checkNetWork() || return
        mService.submitBadProducts(LoginUtils.getUserid(), LoginUtils.getToken(), pid, bprid, type)
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        t?.let {
                            // The reply reaches the view as the raw string, without Gson parsing.
                            mView.onSubmitBadProductsResult(it)
                        }
                    }
                }, lifecycleProvider)
    }
}
