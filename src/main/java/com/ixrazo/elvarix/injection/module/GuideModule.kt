/*
 * Binds the GuideService interface to GuideServiceImpl, which Dagger builds through its @Inject
 * constructor, so callers depend only on the interface.
 */
package com.ixrazo.elvarix.injection.module

import com.ixrazo.elvarix.service.GuideService
import com.ixrazo.elvarix.service.impl.GuideServiceImpl

import dagger.Module
import dagger.Provides

@Module
class GuideModule {
    @Provides
    fun provideService(service: GuideServiceImpl): GuideService {
        return service
    }
}
