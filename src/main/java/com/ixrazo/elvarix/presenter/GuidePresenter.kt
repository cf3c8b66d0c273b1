/*
 * Drives the guide screen's requests. Each method first checks the network, then subscribes to a
 * GuideService Observable through execute, bound to lifecycleProvider. On a result it parses the
 * JSON string with Gson and passes the object to the GuideView.
 */
package com.ixrazo.elvarix.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.elvarix.presenter.view.GuideView
import com.ixrazo.elvarix.service.GuideService

import javax.inject.Inject

class GuidePresenter  @Inject constructor(): BasePresenter<GuideView>() {
    @Inject
    lateinit var mService:GuideService

    fun appUpDate(wifi:Boolean){
        // With no network the method returns before any request, so the view gets no callback.
        if(!checkNetWork()){
            return
        }
        execute(mService.appUpDate(wifi),object: BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // A null payload is dropped without calling the view.
                if (t != null) {
                    mView.onAppUpDate(Gson().fromJson(t,WindowBaseBean::class.java))
                }
            }
        },lifecycleProvider)
    }

    fun getUserSelfInfo(userid: Int,token:String){
        if(!checkNetWork()){
            return
        }
        execute(mService.getUserSelfInfo(userid, token),object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onUserSelfInfo(Gson().fromJson(t,Principal::class.java))
                }
            }
        },lifecycleProvider)
    }
}
