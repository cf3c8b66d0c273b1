/*
 * A single GET that fetches the video read groups as a string payload in BaseUgcDownUrlResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp

import retrofit2.http.GET

import rx.Observable

interface SelectInterestGroupApi {

    @GET("/video/read/group")
    fun videoReadGroup(): Observable<BaseUgcDownUrlResp<String>>

}
