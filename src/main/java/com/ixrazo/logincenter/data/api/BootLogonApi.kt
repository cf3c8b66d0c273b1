/*
 * Retrofit declarations for login-start calls. Each method returns an RxJava 1 Observable wrapping
 * BaseResp<String>, and the form-encoded ones send their arguments as fields.
 */
package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/**
 * The account-cancel path has no leading slash, so Retrofit resolves it against the base URL's
 * path, while the other paths resolve from the host root.
 */
interface BootLogonApi {



    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/account/thirdPartyLogin")
    fun accountThirdPartyLogin(@Field("type") type:String,@Field("credential")  credential:String): Observable<BaseResp<String>>



    /**
     * 判断启用手机号登录
     */
    @GET("/app/checkPhoneRegistration")
    fun appCheckPhoneRegistration(): Observable<BaseResp<String>>



    /**
     * 获取手机号登录界面等
     */
    @GET("/app/phoneLogin")
    fun phoneLogin(): Observable<BaseResp<String>>


    /**
     * 获取手机区号等
     */
    @POST("/callingCode")
    fun callingCode(): Observable<BaseResp<String>>



    /**
     * 注销账户
     */
    @FormUrlEncoded
    @POST("account/cancelDelete")
    fun accountCancel(@Field("type") type:String,@Field("credential")  token:String): Observable<BaseResp<String>>
}
