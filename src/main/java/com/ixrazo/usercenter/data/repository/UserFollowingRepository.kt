/*
 * Lists the accounts a target user follows and toggles a follow, through UserFollowingApi on
 * RetrofitCcApiFactory. Each request sends the caller's id and token, and target_userid selects
 * which user the request is about.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserFollowingApi
import javax.inject.Inject
import rx.Observable

class UserFollowingRepository @Inject constructor() {

    fun getUserFollowList(
        userid: Int,
        token: String,
        target_userid: Int,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(UserFollowingApi::class.java)
            .getUserFollowList(userid, token, target_userid, pagenum, pagesize)
            .convert()

    /**
     * Returns the convertBoolean result of the follow request; status is sent without any check.
     */
    fun setUserRelationshipFollow(
        userid: Int,
        token: String,
        target_userid: Int,
        status: Int
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(UserFollowingApi::class.java)
            .setUserRelationshipFollow(userid, token, target_userid, status)
            .convertBoolean()
}
