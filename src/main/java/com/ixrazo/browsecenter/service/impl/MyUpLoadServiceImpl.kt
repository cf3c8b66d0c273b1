/*
 * Provides the single MyUpLoadService operation by returning the injected repository's
 * valueIncomeOffline Observable unchanged. The lateinit repository must be injected before the
 * call.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.MyUpLoadRepository
import com.ixrazo.browsecenter.service.MyUpLoadService

import javax.inject.Inject

import rx.Observable

class MyUpLoadServiceImpl @Inject constructor() : MyUpLoadService {

    @Inject
    lateinit var repository: MyUpLoadRepository
    override fun valueIncomeOffline(): Observable<String> {
        return repository.valueIncomeOffline()
    }


}
