/*
 * Binds JamBoreeService to JamBoreeServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.JamBoreeService
import com.ixrazo.welfarecenter.service.impl.JamBoreeServiceImpl

import dagger.Module
import dagger.Provides

@Module
class JamBoreeModule {

    @Provides
    fun provideService(service: JamBoreeServiceImpl): JamBoreeService {
        return service
    }
}
