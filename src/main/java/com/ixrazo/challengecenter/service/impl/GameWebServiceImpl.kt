/*
 * Implements GameWebService as a pass-through: each method hands its arguments unchanged to an
 * injected GameWebRepository and returns that repository's Observable, adding no parsing,
 * threading or error handling.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.GameWebRepository
import com.ixrazo.challengecenter.service.GameWebService

import javax.inject.Inject

import rx.Observable

class GameWebServiceImpl @Inject constructor() : GameWebService {

    @Inject
    lateinit var repository: GameWebRepository

    override fun gameAssets(): Observable<String> = repository.gameAssets()

    override fun getUserSelfInfo(userid: Int, token: String): Observable<String> = repository.getUserSelfInfo(userid, token)

    override fun requestAddFrinend(uid: Int, token: String, userid_target: Int, bytype: Int): Observable<String> = repository.requestAddFrinend(uid, token, userid_target, bytype)

    override fun setUserInfo(userid: Int, token: String, utype: Int, update_content: String, areacode: String): Observable<String> = repository.setUserInfo(userid, token, utype, update_content, areacode)

    override fun userGameShare(userid: Int, token: String, scene: String, platform: String, gameId: Int): Observable<String> = repository.userGameShare(userid, token, scene, platform, gameId)

    override fun userGameShareCallback(shareId: Int, success: Boolean): Observable<String> = repository.userGameShareCallback(shareId, success)

    /**
     * Passes through the repository's Observable of Boolean rather than String, matching the
     * interface's withdrawal signature.
     */
    override fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean> = repository.userWithdrawByBalance(userid, token, type, cents)
}
