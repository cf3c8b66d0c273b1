/*
 * Implements UserCenterFollowService by delegating every call to an injected
 * UserCenterFollowRepository. List calls return the repository's String Observables and the follow
 * setter returns its Boolean Observable; nothing is transformed, cached or scheduled here.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserCenterFollowRepository
import com.ixrazo.usercenter.service.UserCenterFollowService

import javax.inject.Inject

import rx.Observable

class UserCenterFollowServiceImpl @Inject constructor() : UserCenterFollowService{
    /**
     * Filled by field injection after the constructor runs; as a lateinit field it throws if it is
     * used earlier.
     */
    @Inject
    lateinit var repository:UserCenterFollowRepository
    override fun getFollowing(userid: Int, token: String, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.getFollowing(userid,token,pagenum,pagesize)
    }

    override fun getFollower(userid: Int, token: String, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.getFollower(userid,token,pagenum,pagesize)
    }

    /**
     * The status Int is forwarded as is, and no local state records the resulting follow
     * relationship.
     */
    override fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int, status: Int): Observable<Boolean> {
        return repository.setUserRelationshipFollow(userid,token,target_userid,status)
    }

    /**
     * Delegates to the repository method getUserFanswList. This is the only follow list here that
     * takes a target_userid in addition to the caller's userid.
     */
    override fun getUserFansList(userid: Int, token: String, target_userid: Int, pagenum: Int, pagesize: Int): Observable<String> {
        return repository.getUserFanswList(userid,token,target_userid,pagenum,pagesize)
    }
}
