/*
 * Implements UserSettingService with one call, gameLogout, which takes no arguments and returns
 * the injected UserSettingRepository's Observable unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserSettingRepository
import com.ixrazo.usercenter.service.UserSettingService

import javax.inject.Inject

import rx.Observable

class UserSettingServiceImpl @Inject constructor() : UserSettingService {
    @Inject
    lateinit var repository : UserSettingRepository

    override fun gameLogout(): Observable<String> {
        return repository.gameLogout()
    }

}
