/*
 * Manages column subscriptions for MySubscriptionsView through MySubscriptionsService:
 * subscribing, unsubscribing and paging through subscribed columns. Every method returns early
 * when checkNetWork() is false. The two toggle calls read the user id and token from LoginUtils.
 * columnSubscribed instead takes them from the caller, together with the target user and the
 * paging values.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.data.protocol.MySubscriptionsBean
import com.ixrazo.usercenter.presenter.view.MySubscriptionsView
import com.ixrazo.usercenter.service.MySubscriptionsService
import javax.inject.Inject

class MySubscriptionsPresenter @Inject constructor() : BasePresenter<MySubscriptionsView>() {

    @Inject
    lateinit var mService: MySubscriptionsService


    fun columnSubscribe(column_id: Int){
        if (!checkNetWork()) {
            return
        }
        mService.columnSubscribe(LoginUtils.getUserid(), LoginUtils.getToken(), column_id).execute(object : BaseSubscriber<Boolean>(getMView()){
            override fun onNext(t: Boolean?) {
                // Only an explicit true triggers the callback; a null or false reply leaves the
                // view unchanged.
                if (null != t && t) {
                    getMView().onColumnSubscribeResult()
                }
            }
        }, getLifecycleProvider())
    }

    fun columnSubscribed(userid: Int, token: String, target_userid: Int, pagenum: Int, pagesize: Int, isRefresh: Boolean){
        if (!checkNetWork()) {
            return
        }
        mService.columnSubscribed(userid, token, target_userid, pagenum, pagesize).execute(object : BaseSubscriber<String?>(getMView()){
            override fun onNext(t: String?) {
                t?.run {
                    // isRefresh is not used here. It is passed back unchanged with the parsed
                    // MySubscriptionsBean, so the callback matches the request that made it.
                    getMView().onMySubscriptionsListResult(Gson().fromJson(t, MySubscriptionsBean::class.java), isRefresh)
                }
            }
        }, getLifecycleProvider())
    }

    fun columnUnSubscribe(column_id: Int){
        if (!checkNetWork()) {
            return
        }
        mService.columnUnSubscribe(LoginUtils.getUserid(), LoginUtils.getToken(), column_id).execute(object : BaseSubscriber<Boolean>(getMView()){
            override fun onNext(t: Boolean?) {
                // Same rule as subscribing: only true reaches onColumnUnSubscribeResult.
                if (null != t && t) {
                    getMView().onColumnUnSubscribeResult()
                }
            }
        }, getLifecycleProvider())
    }
}
