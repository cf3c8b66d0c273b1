/*
 * Declares asset, income, cash-exchange and shop operations, each answering with an Observable of
 * a raw string.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

interface GameExchangeService {
    fun gameAssets():Observable<String>
    fun getUserIncome(fromTimeStamp: Long):Observable<String>
    fun shopExchangeCash(cash: Float):Observable<String>
    fun shopGoodsBuy(id: Int):Observable<String>
    fun shopGoodsList():Observable<String>
}
