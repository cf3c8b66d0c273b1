/*
 * Declares team-member calls for listing members, waking one or all of them, and claiming one or
 * all rewards; each delivers a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserTeamMemberService {
    fun allMember(userid:Int,token:String): Observable<String>
    fun wakeup(userid: Int, token:String, target_userid: Int): Observable<String>
    fun wakeupAll(userid: Int, token:String): Observable<String>
    fun getReward(userid: Int, token:String, targetUserid: Int, rewardId: Int): Observable<String>
    fun getAllReward(userid:Int, token: String): Observable<String>
}
