/*
 * Posts the user id and token to the config endpoint and exposes the reply as an
 * Observable<String?>.
 */
package com.ixrazo.webcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.webcenter.data.api.SystemMaintenanceApi
import javax.inject.Inject
import rx.Observable

class SystemMaintenanceRepository @Inject constructor(){
    /**
     * 获取用户配置
     */
    fun appConfig(userid:Int,token:String): Observable<String?> {
        // convert() maps the BaseResp<String?> stream to the bare String? type.
        return RetrofitCcApiFactory.getInstance().create(SystemMaintenanceApi::class.java)
                .appConfig(userid,token).convert()
    }
}
