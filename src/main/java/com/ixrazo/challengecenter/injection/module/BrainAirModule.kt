/*
 * Binds BrainAirService to BrainAirServiceImpl for Dagger, so injecting the interface yields the
 * implementation the graph constructs.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.BrainAirService
import com.ixrazo.challengecenter.service.impl.BrainAirServiceImpl
import dagger.Module
import dagger.Provides

@Module
class BrainAirModule {
    @Provides
    fun provideService(service: BrainAirServiceImpl): BrainAirService {
        return service
    }
}
