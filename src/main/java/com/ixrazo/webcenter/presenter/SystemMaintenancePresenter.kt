/*
 * Requests the app configuration for the logged-in user and hands the parsed result, or an error,
 * back to its SystemMaintenanceView.
 */
package com.ixrazo.webcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.webcenter.presenter.view.SystemMaintenanceView
import com.ixrazo.webcenter.service.SystemMaintenanceService
import javax.inject.Inject

class SystemMaintenancePresenter @Inject constructor() : BasePresenter<SystemMaintenanceView>(){

    @Inject
    lateinit var mService : SystemMaintenanceService

    /**
     * 获取系统配置
     */
    fun appConfig(){
        // Without a network connection the request is skipped, and the view receives neither
        // callback.
        if (!checkNetWork()){
            return
        }
        mService.appConfig(LoginUtils.getUserid(), LoginUtils.getToken()).execute(object:BaseSubscriber<String?>(mView){
            // super.onError runs first, then the view's own error hook.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onGetConfigError()
            }

            // A null body is ignored. Otherwise the JSON string is parsed into UserConfigBean with
            // a new Gson instance.
            override fun onNext(t: String?) {
                t?.let {
                    mView.onGetConfig(Gson().fromJson(it, UserConfigBean::class.java))
                }
            }
        },lifecycleProvider)
    }
}
