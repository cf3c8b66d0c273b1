/*
 * Implements AquariumService by forwarding each call unchanged to an injected AquariumRepository.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.AquariumRepository
import com.ixrazo.challengecenter.service.AquariumService

import javax.inject.Inject

import rx.Observable

class AquariumServiceImpl @Inject constructor() : AquariumService {

    /**
     * Set by field injection after construction; calling gameByKey before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: AquariumRepository
    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)
}
