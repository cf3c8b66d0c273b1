/*
 * Implements UserCashService with one call that passes uid and token unchanged to the injected
 * UserCashRepository and returns its Observable as is.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserCashRepository
import com.ixrazo.usercenter.service.UserCashService

import javax.inject.Inject

import rx.Observable

class UserCashServiceImpl @Inject constructor() : UserCashService {
    @Inject
    lateinit var repository : UserCashRepository

    override fun getUserCoinLogs(uid: Int, token: String) : Observable<String>{
        return repository.getUserCoinLogs(uid,token)
    }
}
