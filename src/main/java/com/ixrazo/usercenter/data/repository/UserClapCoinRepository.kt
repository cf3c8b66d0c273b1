/*
 * Loads a user's coin log through UserClapCoinApi on the shared RetrofitCcApiFactory, getting the
 * proxy on each call, and returns the output of convert as an Observable of String.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.UserClapCoinApi
import javax.inject.Inject
import rx.Observable

class UserClapCoinRepository @Inject constructor() {

    fun getUserCoinLogs(uid: Int, token: String): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserClapCoinApi::class.java)
            .getUserCoinLogs(uid, token)
            .convert()
}
