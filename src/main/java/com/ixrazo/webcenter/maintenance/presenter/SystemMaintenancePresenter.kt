/*
 * Fetches the system configuration for the logged-in user and hands it to the view. The presenter
 * calls the service with the id and token from LoginUtils, then parses the returned JSON string
 * into a UserConfigBean.
 */
package com.ixrazo.webcenter.maintenance.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.webcenter.maintenance.presenter.view.SystemMaintenanceView
import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService
import javax.inject.Inject

class SystemMaintenancePresenter @Inject constructor() : BasePresenter<SystemMaintenanceView>() {

    @Inject
    lateinit var mService: SystemMaintenanceService

    /**
     * 获取系统配置
     */
    fun appConfig() {
        if (!checkNetWork()) {
            return
        }
        // lifecycleProvider is passed to execute along with the subscriber, linking the request to
        // the screen that started it.
        mService.appConfig(LoginUtils.userId, LoginUtils.token).execute(
                object : BaseSubscriber<String>(mView) {
                    override fun onError(e: Throwable?) {
                        // The BaseSubscriber error handling runs first, then the view receives its
                        // own failure callback.
                        super.onError(e)
                        mView.onGetConfigError()
                    }

                    override fun onNext(t: String?) {
                        // A null payload produces no view callback at all.
                        t?.let {
                            mView.onGetConfig(Gson().fromJson(it, UserConfigBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }
}
