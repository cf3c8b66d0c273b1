/*
 * Binds MyClapsService to MyClapsServiceImpl, so requests for the interface get the implementation
 * Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.MyClapsService
import com.ixrazo.browsecenter.service.impl.MyClapsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyClapsModule {
    @Provides
    fun provideService(service: MyClapsServiceImpl): MyClapsService = service
}
