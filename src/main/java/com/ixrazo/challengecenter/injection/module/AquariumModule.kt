/*
 * Binds AquariumService to AquariumServiceImpl for Dagger, so injecting the interface yields the
 * implementation the graph constructs.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.AquariumService
import com.ixrazo.challengecenter.service.impl.AquariumServiceImpl
import dagger.Module
import dagger.Provides

@Module
class AquariumModule {
    @Provides
    fun provideService(service: AquariumServiceImpl): AquariumService {
        return service
    }
}
