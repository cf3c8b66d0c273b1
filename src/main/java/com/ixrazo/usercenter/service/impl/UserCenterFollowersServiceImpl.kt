/*
 * Implements UserCenterFollowersService by forwarding each call to the injected
 * UserCenterFollowersRepository and returning its Observable unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserCenterFollowersRepository
import com.ixrazo.usercenter.service.UserCenterFollowersService

import javax.inject.Inject

import rx.Observable

class UserCenterFollowersServiceImpl @Inject constructor() : UserCenterFollowersService {
    @Inject
    lateinit var repository : UserCenterFollowersRepository

    /**
     * Emits an Int rather than a String, and the value comes straight from the repository with no
     * conversion here.
     */
    override fun getAudience(userid: Int,token: String) : Observable<Int>{
        return repository.getAudience(userid,token)
    }

    override fun getFollower( userid: Int, token: String,pagenum: Int, pagesize: Int) : Observable<String>{
        return repository.getFollower(  userid,  token, pagenum,  pagesize)
    }

    /**
     * status is forwarded without any range check, and the Boolean is passed through exactly as
     * the repository emits it.
     */
    override fun setUserRelationshipFollow(userid: Int,token: String, target_userid: Int, status: Int) :Observable<Boolean> {
        return repository.setUserRelationshipFollow( userid, token,  target_userid,  status)
    }
}
