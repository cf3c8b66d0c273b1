package com.ixrazo.webcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 系统维护和升级接口
 */
interface SystemMaintenanceApi {

    /**
     * 获取app配置文件
     */
    @FormUrlEncoded
    @POST("/app/config")
    fun appConfig(@Field("userid") userid:Int,@Field("token") token:String):Observable<BaseResp<String?>>
}
