/*
 * Backs the followers view with three stateless calls to UserCenterFollowersApi on
 * RetrofitCcApiFactory, each taking the user id and token. Count and list results go through
 * convert, and the follow toggle goes through convertBoolean.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserCenterFollowersApi
import javax.inject.Inject
import rx.Observable

class UserCenterFollowersRepository @Inject constructor() {

    /**
     * Uses the same convert extension as the list call, but the declared return type makes it
     * yield an Int count rather than a String.
     */
    fun getAudience(userid: Int, token: String): Observable<Int> =
        RetrofitCcApiFactory.getInstance()
            .create(
                UserCenterFollowersApi::class.java
            )
            .getAudience(userid, token)
            .convert()

    /**
     * The page number and page size are sent unchanged, so callers choose both the page numbering
     * and the size.
     */
    fun getFollower(
        userid: Int,
        token: String,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(
                UserCenterFollowersApi::class.java
            )
            .getFollower(userid, token, pagenum, pagesize)
            .convert()

    /**
     * The status value is sent without any check, so the Boolean from convertBoolean is the only
     * result this layer returns.
     */
    fun setUserRelationshipFollow(
        userid: Int,
        token: String,
        target_userid: Int,
        status: Int
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(
                UserCenterFollowersApi::class.java
            )
            .setUserRelationshipFollow(userid, token, target_userid, status)
            .convertBoolean()
}
