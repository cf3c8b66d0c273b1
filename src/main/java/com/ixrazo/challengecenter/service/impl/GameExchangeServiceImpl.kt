/*
 * Implements GameExchangeService as a pass-through: every call forwards its arguments unchanged to
 * an injected GameExchangeRepository and returns that repository's Observable, adding no
 * conversion, caching or threading.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.GameExchangeRepository
import com.ixrazo.challengecenter.service.GameExchangeService

import javax.inject.Inject

import rx.Observable

class GameExchangeServiceImpl @Inject constructor() : GameExchangeService {


    /**
     * Must be injected before any method runs; lateinit access before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: GameExchangeRepository
    override fun gameAssets(): Observable<String> = repository.gameAssets()

    override fun getUserIncome(fromTimeStamp: Long): Observable<String> =
        repository.getUserIncome(fromTimeStamp)

    override fun shopExchangeCash(cash: Float): Observable<String> =
        repository.shopExchangeCash(cash)

    override fun shopGoodsBuy(id: Int): Observable<String> = repository.shopGoodsBuy(id)

    override fun shopGoodsList(): Observable<String> = repository.shopGoodsList()
}
