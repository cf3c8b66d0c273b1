/*
 * Implements UserFansService by delegating to the injected UserFansRepository and returning its
 * Observables unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserFansRepository
import com.ixrazo.usercenter.service.UserFansService

import javax.inject.Inject

import rx.Observable

class UserFansServiceImpl @Inject constructor() : UserFansService {
    @Inject
    lateinit var repository : UserFansRepository

    override fun setUserRelationshipFollow(userid: Int,token: String, target_userid: Int, status: Int): Observable<Boolean> {
        return repository.setUserRelationshipFollow(userid,token,target_userid,status)
    }


    /**
     * Forwards to the repository's getUserFanswList, whose name differs from this method's. All
     * five arguments keep their order, and target_userid is passed separately from the caller's
     * own userid.
     */
    override fun getUserFansList(userid: Int,token: String, target_userid: Int, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.getUserFanswList(userid,token, target_userid, pagenum, pagesize)
    }

}
