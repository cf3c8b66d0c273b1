/*
 * Backs the following view with calls to UserCenterFollowingApi on RetrofitCcApiFactory: a paged
 * list converted with convert, and a follow toggle converted with convertBoolean. It has the same
 * shape as the followers repository but calls its own API interface, so changes made to one do not
 * reach the other.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserCenterFollowingApi
import javax.inject.Inject
import rx.Observable

class UserCenterFollowingRepository @Inject constructor() {

    /**
     * The page number and page size pass through unchanged.
     */
    fun getFollowing(
        userid: Int,
        token: String,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(
                UserCenterFollowingApi::class.java
            )
            .getFollowing(userid, token, pagenum, pagesize)
            .convert()

    fun setUserRelationshipFollow(
        userid: Int,
        token: String,
        target_userid: Int,
        status: Int
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(
                UserCenterFollowingApi::class.java
            )
            .setUserRelationshipFollow(userid, token, target_userid, status)
            .convertBoolean()
}
