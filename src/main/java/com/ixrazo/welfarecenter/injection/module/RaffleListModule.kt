/*
 * Binds RaffleListService to RaffleListServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.RaffleListService
import com.ixrazo.welfarecenter.service.impl.RaffleListServiceImpl

import dagger.Module
import dagger.Provides

@Module
class RaffleListModule {
    @Provides
    fun provideService(service: RaffleListServiceImpl): RaffleListService {
        return service
    }
}
