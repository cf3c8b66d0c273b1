/*
 * Logout call whose reply is parsed into BaseGameResp rather than BaseResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp

import retrofit2.http.POST

import rx.Observable

interface UserSettingApi {

    @POST("/logout")
    fun gameLogout(): Observable<BaseGameResp<String>>
}
