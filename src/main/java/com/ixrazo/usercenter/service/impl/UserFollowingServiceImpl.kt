/*
 * Implements UserFollowingService by delegating follow changes and paged follow lists to the
 * injected UserFollowingRepository and returning its Observables unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserFollowingRepository
import com.ixrazo.usercenter.service.UserFollowingService

import javax.inject.Inject

import rx.Observable

class UserFollowingServiceImpl @Inject constructor() : UserFollowingService {
    @Inject
    lateinit var repository : UserFollowingRepository

    override fun setUserRelationshipFollow(userid: Int,token: String, target_userid: Int, status: Int): Observable<Boolean> {
        return repository.setUserRelationshipFollow(userid,token,target_userid,status)
    }


    /**
     * target_userid is passed separately from the caller's userid, and pagenum and pagesize are
     * forwarded without range checks.
     */
    override fun getUserFollowList(userid: Int,token: String, target_userid: Int, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.getUserFollowList(userid,token, target_userid, pagenum, pagesize)
    }


}
