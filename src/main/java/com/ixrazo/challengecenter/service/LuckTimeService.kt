/*
 * Declares configuration, game list, moments, key lookup, login and getLuckywhellStatus calls,
 * each emitting an Observable string.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

interface LuckTimeService {
    fun configurationAll(): Observable<String>
    fun gameByKey(key: String): Observable<String>
    fun gameList(): Observable<String>
    fun gameMoments(): Observable<String>
    fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String>
    fun getLuckywhellStatus(): Observable<String>
}
