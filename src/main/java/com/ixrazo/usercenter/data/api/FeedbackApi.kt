/*
 * Declares one Retrofit GET of the settings config, whose payload arrives as a raw String inside
 * BaseResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.GET
import rx.Observable

/**
 * @描述 获取反馈界面相关信息接口
 */
interface FeedbackApi {

    @GET("/v2/settings/config")
    fun getFeedbackInfo(): Observable<BaseResp<String>>

}
