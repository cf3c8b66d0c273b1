/*
 * Binds RaffleDetailsService to RaffleDetailsServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.RaffleDetailsService
import com.ixrazo.welfarecenter.service.impl.RaffleDetailsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class RaffleDetailsModule {

    @Provides
    fun provideService(service: RaffleDetailsServiceImpl): RaffleDetailsService {
        return service
    }
}
