/*
 * Declares follow-graph calls: paged following and follower lists, a paged fans list for a target
 * user, and a follow-status setter that reports a Boolean.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserCenterFollowService{
    fun getFollowing(userid: Int, token:String, pagenum:Int, pagesize:Int): Observable<String>
    fun getFollower(userid: Int, token:String, pagenum:Int, pagesize:Int): Observable<String>
    fun setUserRelationshipFollow(userid: Int, token:String, target_userid:Int, status:Int): Observable<Boolean>
    fun getUserFansList(userid: Int, token:String, target_userid:Int, pagenum:Int, pagesize:Int): Observable<String>
}
