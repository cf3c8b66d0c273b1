/*
 * Exposes one key-based game lookup, emitting the result as an Observable string.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

interface AquariumService {
    fun gameByKey(key: String): Observable<String>
}
