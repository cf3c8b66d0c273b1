/*
 * Binds CcReViewService to CcReViewServiceImpl, so any request for the interface gets the
 * implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.CcReViewService
import com.ixrazo.browsecenter.service.impl.CcReViewServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CcReViewModule {

    @Provides
    fun provideService(service: CcReViewServiceImpl): CcReViewService = service

}
