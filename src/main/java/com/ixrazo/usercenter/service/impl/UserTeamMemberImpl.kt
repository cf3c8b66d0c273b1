/*
 * Implements UserTeamMemberService by forwarding each member, wake-up and reward call unchanged to
 * an injected UserTeamMemberRepository. Every method returns the repository's String Observable,
 * and the class adds no state, checks or scheduling.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserTeamMemberRepository
import com.ixrazo.usercenter.service.UserTeamMemberService

import javax.inject.Inject

import rx.Observable

class UserTeamMemberImpl @Inject constructor() : UserTeamMemberService {
    /**
     * Injected into the field after construction; as a lateinit field it throws if any method runs
     * first.
     */
    @Inject
    lateinit var repository: UserTeamMemberRepository
    override fun allMember(userid: Int, token: String): Observable<String> {
        return repository.allMember(userid,token)
    }

    /**
     * Wakes a single member identified by target_userid, whereas wakeupAll takes only the caller's
     * userid and token.
     */
    override fun wakeup(userid: Int, token: String, target_userid: Int): Observable<String> {
        return repository.wakeup(userid,token,target_userid)
    }

    override fun wakeupAll(userid: Int, token: String): Observable<String> {
        return repository.wakeupAll(userid,token)
    }

    /**
     * targetUserid and rewardId are passed in the same order; getAllReward needs neither of them.
     */
    override fun getReward(userid: Int, token: String, targetUserid: Int, rewardId: Int): Observable<String> {
        return repository.getReward(userid,token,targetUserid,rewardId)
    }

    override fun getAllReward(userid: Int, token: String): Observable<String> {
        return repository.getAllReward(userid,token)
    }
}
