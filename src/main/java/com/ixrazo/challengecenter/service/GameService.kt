/*
 * Declares the core game calls, from login and profile update to enter and leave tracking, each
 * emitting an Observable string.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

/**
 * GameService 代理
 */
interface GameService {
    fun gameAssets(): Observable<String>
    fun gameByKey(key: String): Observable<String>
    fun gameUserInfoUpdate(
        nickname: String,
        avatar: String,
        location: String
    ): Observable<String>

    fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String>
    fun getUserSelfInfo(userid: Int, token: String): Observable<String>
    /**
     * Both tracking calls take the token as an argument, so the caller must supply it.
     */
    fun trackGameEnterGame(token: String, game: String): Observable<String>
    fun trackGameLeaveGame(token: String, trackId: String): Observable<String>
    fun userNoviceCheck():Observable<String>
}
