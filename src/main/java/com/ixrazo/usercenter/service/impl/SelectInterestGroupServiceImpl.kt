/*
 * Implements SelectInterestGroupService with a single call that forwards to the injected
 * SelectInterestGroupRepository and returns its Observable unchanged, with no mapping, threading
 * or error handling added.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.SelectInterestGroupRepository
import com.ixrazo.usercenter.service.SelectInterestGroupService

import javax.inject.Inject

import rx.Observable

class SelectInterestGroupServiceImpl @Inject constructor() : SelectInterestGroupService {
    @Inject
    lateinit var repository : SelectInterestGroupRepository

    override fun videoReadGroup(): Observable<String> {
        return repository.videoReadGroup()
    }
}
