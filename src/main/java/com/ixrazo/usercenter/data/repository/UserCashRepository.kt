/*
 * Loads the coin log for a user id and token from UserCashApi. The proxy comes from the shared
 * RetrofitCcApiFactory instance on each call, and the converted result is returned as an
 * Observable of String.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.UserCashApi
import javax.inject.Inject
import rx.Observable

class UserCashRepository @Inject constructor() {

    fun getUserCoinLogs(uid: Int, token: String): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserCashApi::class.java)
            .getUserCoinLogs(uid, token)
            .convert()
}
