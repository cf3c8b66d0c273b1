/*
 * Implements IMService by passing calls to the injected repository. Each shorter overload fills in
 * the user id and token from LoginUtils at call time. Each overload that takes uid and token
 * forwards them as given. The shorter overloads therefore depend on the current login state when
 * the Observable is created, not when it is subscribed.
 */
package com.ixrazo.messagecenter.service.impl

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.data.repository.IMRepository
import com.ixrazo.messagecenter.service.IMService
import javax.inject.Inject
import rx.Observable

class IMServiceImpl @Inject constructor() : IMService {

    /**
     * Injected after construction, and every method here reads it.
     */
    @Inject
    lateinit var repository : IMRepository

    /**
     * Both credentials are read on each call, so a change of login between calls is picked up.
     */
    override fun getFriendsData(): Observable<String> = repository.getFriendsData(LoginUtils.getUserId(),LoginUtils.getToken())

    override fun getFriendsData(uid: Int, token: String): Observable<String> = repository.getFriendsData(uid,token)

    /**
     * Uses the repository's three-argument friend query, with ftype added after the session
     * credentials.
     */
    override fun getFriendsData(ftype: Int): Observable<String> = repository.getFriendsData(LoginUtils.getUserId(),LoginUtils.getToken(),ftype)

    /**
     * The delete, agree, add-friend and search overloads below follow the same pattern: session
     * credentials come first, then the caller's arguments in their original order.
     */
    override fun requestDelete(userid_target: Int): Observable<Boolean> = repository.requestDelete(LoginUtils.getUserId(),LoginUtils.getToken(),userid_target)

    override fun requestDelete(uid: Int, token: String, userid_target: Int): Observable<Boolean> = repository.requestDelete(uid,token,userid_target)

    override fun requestAgree(userid_target: Int): Observable<Boolean> = repository.requestAgree(LoginUtils.getUserId(),LoginUtils.getToken(),userid_target)

    override fun requestAgree(uid: Int, token: String, userid_target: Int): Observable<Boolean> = repository.requestAgree(uid,token,userid_target)

    override fun requestAddFrinend(userid_target: Int, bytype: Int): Observable<String> = repository.requestAddFrinend(LoginUtils.getUserId(),LoginUtils.getToken(),userid_target,bytype)

    override fun requestAddFrinend(uid: Int, token: String, userid_target: Int, bytype: Int): Observable<String> = repository.requestAddFrinend(uid,token,userid_target,bytype)

    override fun searchUserData(keyword: String): Observable<String> = repository.searchUserData(LoginUtils.getUserId(),LoginUtils.getToken(),keyword)

    override fun searchUserData(uid: Int, token: String, keyword: String): Observable<String> = repository.searchUserData(uid,token,keyword)

}
