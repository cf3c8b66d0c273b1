/*
 * Implements UserClapCoinService with one call that passes uid and token unchanged to the injected
 * UserClapCoinRepository and returns its Observable as is.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserClapCoinRepository
import com.ixrazo.usercenter.service.UserClapCoinService

import javax.inject.Inject

import rx.Observable

class UserClapCoinServiceImpl @Inject constructor() : UserClapCoinService {
    @Inject
    lateinit var repository : UserClapCoinRepository

    override fun getUserCoinLogs(uid: Int, token: String) : Observable<String>{
        return repository.getUserCoinLogs(uid,token)
    }
}
