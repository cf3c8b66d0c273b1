/*
 * GET endpoints used around video upload: an upload check, a group lookup by id and a funny-group
 * query. Each returns its string body in BaseUgcDownUrlResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Observable

interface UpLoadVideoInfoApi {

    @GET("/video/check-upload")
    fun videoCheckUpLoad(): Observable<BaseUgcDownUrlResp<String>>


    /**
     * Retrofit appends the id as an id query parameter, for example ?id=abc.
     */
    @GET("/video/read/group/queryById")
    fun videoReadGroupQueryById(@Query("id") id : String): Observable<BaseUgcDownUrlResp<String>>

    @GET("/video/read/group/queryFunnyGroup")
    fun videoQueryFunnyGroup(): Observable<BaseUgcDownUrlResp<String>>

}
