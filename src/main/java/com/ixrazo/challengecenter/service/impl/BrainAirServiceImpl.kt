/*
 * Implements BrainAirService by handing gameByKey straight to the injected repository and
 * returning its Observable.
 */
package com.ixrazo.challengecenter.service.impl

import com.ixrazo.challengecenter.data.repository.BrainAirRepository
import com.ixrazo.challengecenter.service.BrainAirService

import javax.inject.Inject

import rx.Observable

/**
 * @description: 使用BrainAirService代理
 */
class BrainAirServiceImpl @Inject constructor() : BrainAirService {

    /**
     * Field-injected after construction; earlier access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: BrainAirRepository
    override fun gameByKey(key: String): Observable<String> = repository.gameByKey(key)
}
