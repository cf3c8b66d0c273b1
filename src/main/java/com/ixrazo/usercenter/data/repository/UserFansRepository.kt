/*
 * Lists a target user's fans and toggles following through UserFansApi on RetrofitCcApiFactory.
 * Both calls send the caller's user id and token. The list result goes through convert and the
 * toggle through convertBoolean.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserFansApi
import javax.inject.Inject
import rx.Observable

class UserFansRepository @Inject constructor() {

    /**
     * This public name differs from the API method it calls, getUserFansList. The target_userid
     * value selects whose fans are listed.
     */
    fun getUserFanswList(
        userid: Int,
        token: String,
        target_userid: Int,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserFansApi::class.java)
            .getUserFansList(userid, token, target_userid, pagenum, pagesize)
            .convert()

    fun setUserRelationshipFollow(
        userid: Int,
        token: String,
        target_userid: Int,
        status: Int
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(UserFansApi::class.java)
            .setUserRelationshipFollow(userid, token, target_userid, status)
            .convertBoolean()
}
