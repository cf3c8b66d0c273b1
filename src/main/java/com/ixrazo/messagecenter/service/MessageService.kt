/*
 * Message-center requests for messages changed since last_time and for friend lists, with each
 * reply returned as a raw string.
 */
package com.ixrazo.messagecenter.service

import rx.Observable

interface MessageService {

    /**
     * 获得消息中心的消息内容
     */
    fun getMessageData(uid: Int, token: String, last_time: String): Observable<String>

    /**
     * 获得IM的好友信息
     */
    fun getFriendsData(): Observable<String>

    fun getFriendsData(uid: Int, token: String): Observable<String>

    fun getFriendsData(ftype : Int): Observable<String>
}
