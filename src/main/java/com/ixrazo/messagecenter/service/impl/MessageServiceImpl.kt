/*
 * Implements MessageService by passing calls to the injected repository. The overloads without uid
 * and token fill them in from LoginUtils, and getMessageData uses only the credentials the caller
 * passes in.
 */
package com.ixrazo.messagecenter.service.impl

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.data.repository.MessageRepository
import com.ixrazo.messagecenter.service.MessageService
import javax.inject.Inject
import rx.Observable

class MessageServiceImpl @Inject constructor() : MessageService {

   @Inject
   lateinit var repository : MessageRepository

    override fun getFriendsData(): Observable<String> = repository.getFriendsData(LoginUtils.getUserId(),LoginUtils.getToken())

    override fun getFriendsData(uid: Int, token: String): Observable<String> = repository.getFriendsData(uid,token)

    /**
     * The friend query with a type filter, using the current session's user id and token.
     */
    override fun getFriendsData(ftype: Int): Observable<String>  = repository.getFriendsData(LoginUtils.getUserId(),LoginUtils.getToken(),ftype)

    override fun getMessageData(uid: Int, token: String, last_time: String): Observable<String> = repository.getMessageData(uid, token, last_time)
}
