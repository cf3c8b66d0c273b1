/*
 * Implements GameService by delegating each of its eight calls one-to-one to an injected
 * GameRepository. Arguments pass through unmodified and in the same order, and the repository's
 * Observable is returned as is, so this class adds no validation, threading or error handling of
 * its own.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.GameRepository
import com.ixrazo.challengecenter.service.GameService

import javax.inject.Inject

import rx.Observable

/**
 * GameService 代理实现类
 */
class GameServiceImpl @Inject constructor() : GameService {

    /**
     * Injected into the field after the constructor runs, so an instance built by hand must have
     * it set before any method is called.
     */
    @Inject
    lateinit var repository: GameRepository

    override fun gameAssets(): Observable<String> = repository.gameAssets()
    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)
    override fun gameUserInfoUpdate(
        nickname: String,
        avatar: String,
        location: String
    ): Observable<String> = repository.gameUserInfoUpdate(nickname, avatar, location)

    override fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String> =
        repository.gameUserLogin(ccUserId, ccToken)

    override fun getUserSelfInfo(userid: Int, token: String): Observable<String> =
        repository.getUserSelfInfo(userid, token)

    override fun trackGameEnterGame(token: String, game: String): Observable<String> =
        repository.trackGameEnterGame(token, game)

    override fun trackGameLeaveGame(token: String, trackId: String): Observable<String> =
        repository.trackGameLeaveGame(token, trackId)

    override fun userNoviceCheck(): Observable<String> = repository.userNoviceCheck()
}
