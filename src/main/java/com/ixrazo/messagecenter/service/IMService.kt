/*
 * Friend and user operations for instant messaging, each returning an Observable of a raw reply
 * string or a Boolean result. Most operations come in two overloads, one taking an explicit uid
 * and token and a shorter one without them. getFriendsData has a third overload that takes ftype.
 */
package com.ixrazo.messagecenter.service

import rx.Observable

interface IMService {


    /**
     * 获得IM的好友信息
     */
    fun getFriendsData(): Observable<String>

    fun getFriendsData(uid: Int, token: String): Observable<String>

    fun getFriendsData(ftype: Int): Observable<String>

    fun requestDelete(userid_target: Int): Observable<Boolean>

    fun requestDelete(uid: Int, token: String, userid_target: Int): Observable<Boolean>

    fun requestAgree(userid_target: Int): Observable<Boolean>

    fun requestAgree(uid: Int, token: String, userid_target: Int): Observable<Boolean>

    fun searchUserData(keyword: String): Observable<String>

    fun searchUserData(uid: Int, token: String, keyword: String): Observable<String>

    fun requestAddFrinend(userid_target: Int, bytype: Int): Observable<String>

    fun requestAddFrinend(uid: Int, token: String, userid_target: Int, bytype: Int): Observable<String>

}
