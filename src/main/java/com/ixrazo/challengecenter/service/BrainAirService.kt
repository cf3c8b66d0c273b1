/*
 * Exposes one key-based game lookup, whose result arrives as an Observable string.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

/**
 * BrainAirService代理
 */
interface BrainAirService {
    fun gameByKey(key: String): Observable<String>
}
