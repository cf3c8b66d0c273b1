/*
 * Implements LuckTimeService by forwarding each of its six calls to an injected LuckTimeRepository
 * and returning the repository's Observable unchanged.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.LuckTimeRepository
import com.ixrazo.challengecenter.service.LuckTimeService

import javax.inject.Inject

import rx.Observable

class LuckTimeServiceImpl @Inject constructor() : LuckTimeService {

    /**
     * Supplied by member injection after construction; until then any call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: LuckTimeRepository

    override fun configurationAll(): Observable<String> = repository.configurationAll()

    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)

    override fun gameList(): Observable<String> = repository.gameList()

    override fun gameMoments(): Observable<String> = repository.gameMoments()

    /**
     * Login credentials are passed through in the same order, ccUserId then ccToken.
     */
    override fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String> =
        repository.gameUserLogin(ccUserId, ccToken)

    override fun getLuckywhellStatus(): Observable<String> = repository.getLuckywhellStatus()

}
