/*
 * Forwards the five team calls below to UserTeamMemberApi: listing members, listing rewards,
 * claiming a reward, waking one member and waking all. Each method asks RetrofitFactory.instance
 * for a UserTeamMemberApi proxy on every call instead of keeping one. It passes its arguments
 * through unchanged and in the same order, and returns the convert() result as an rx
 * Observable<String>. The class has no fields, so calls share no state and need no set order.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.UserTeamMemberApi
import javax.inject.Inject
import rx.Observable

class UserTeamMemberRepository @Inject constructor() {
    /**
     * 查询我的团队会员服务
     * */
    fun allMember(userid: Int, token: String): Observable<String> =
        RetrofitFactory.instance.create(UserTeamMemberApi::class.java).allMember(userid, token).convert()

    /**
     * 查询所有团队奖励服务
     * */
    fun getAllReward(userid: Int, token: String): Observable<String> =
        RetrofitFactory.instance.create(UserTeamMemberApi::class.java).getAllReward(userid, token).convert()

    /**
     * 领取团队奖励服务
     * */
    fun getReward(userid: Int, token: String, targetUserid: Int, rewardId: Int): Observable<String> =
        RetrofitFactory.instance.create(UserTeamMemberApi::class.java)
            .getReward(userid, token, targetUserid, rewardId).convert()

    /**
     * 唤醒沉睡
     * */
    fun wakeup(userid: Int, token: String, target_userid: Int): Observable<String> =
        RetrofitFactory.instance.create(UserTeamMemberApi::class.java).wakeup(userid, token, target_userid).convert()

    /**
     *一键唤醒
     * */
    fun wakeupAll(userid: Int, token: String): Observable<String> =
        RetrofitFactory.instance.create(UserTeamMemberApi::class.java).wakeupAll(userid, token).convert()
}
