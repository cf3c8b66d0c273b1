/*
 * Implements GameListService by forwarding every call, with its arguments unchanged, to an
 * injected GameListRepository and returning that repository's Observable as is. Nothing here
 * subscribes, so when the work runs depends on the caller.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.GameListRepository
import com.ixrazo.challengecenter.service.GameListService

import javax.inject.Inject

import rx.Observable

class GameListServiceImpl @Inject constructor() : GameListService {

    /**
     * Set by the injector after construction; calling any method before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: GameListRepository

    override fun gameIndex(): Observable<String> = repository.gameIndex()

    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)

    override fun getUserSelfInfo(userid: Int, token: String): Observable<String> = repository.getUserSelfInfo(userid, token)

    override fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String> = repository.gameUserLogin(ccUserId, ccToken)

    override fun trackGameEnterGame(token: String, game: String): Observable<String> = repository.trackGameEnterGame(token, game)

    override fun trackGameLeaveGame(token: String, trackId: String): Observable<String> = repository.trackGameLeaveGame(token, trackId)
}
