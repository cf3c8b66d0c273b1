/*
 * Builds the SystemMaintenanceApi from the shared RetrofitCcApiFactory instance on every call,
 * then converts its BaseResp-wrapped stream into a plain string stream for the service layer.
 */
package com.ixrazo.webcenter.maintenance.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.webcenter.maintenance.data.api.SystemMaintenanceApi
import javax.inject.Inject
import rx.Observable

class SystemMaintenanceRepository @Inject constructor() {

    //系统配置
    fun appConfig(userid: Int, token: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(SystemMaintenanceApi::class.java)
                .appConfig(userid, token)
                .convert()
    }

}
