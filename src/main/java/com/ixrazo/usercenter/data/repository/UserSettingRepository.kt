/*
 * Logs out of the game service. UserSettingApi is created from RetrofitCcGameFactory with
 * createGame, and its response goes through convertGameNew. The gameLogout in
 * PersonalInfoRepository differs, since it uses the main API factory and convert.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcGameFactory
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.usercenter.data.api.UserSettingApi
import javax.inject.Inject
import rx.Observable

class UserSettingRepository @Inject constructor() {

    fun gameLogout(): Observable<String> =
        RetrofitCcGameFactory.getInstance()
            .createGame(UserSettingApi::class.java)
            .gameLogout()
            .convertGameNew()
}
