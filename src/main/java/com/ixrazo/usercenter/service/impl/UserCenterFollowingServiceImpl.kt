/*
 * Implements UserCenterFollowingService by delegating follow changes and paged following lists to
 * the injected UserCenterFollowingRepository and returning its Observables unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserCenterFollowingRepository
import com.ixrazo.usercenter.service.UserCenterFollowingService

import javax.inject.Inject

import rx.Observable

class UserCenterFollowingServiceImpl @Inject constructor() : UserCenterFollowingService {
    @Inject
    lateinit var repository : UserCenterFollowingRepository

    override fun setUserRelationshipFollow(userid: Int,token: String, target_userid: Int, status: Int) : Observable<Boolean>{
        return repository.setUserRelationshipFollow( userid, token,  target_userid,  status)
    }

    /**
     * pagenum and pagesize are forwarded without checks, so zero or negative values reach the
     * repository as given.
     */
    override fun getFollowing(userid: Int, token: String,pagenum: Int, pagesize: Int) : Observable<String>{
        return repository.getFollowing( userid,  token, pagenum,  pagesize)
    }
}
