/*
 * Binds GameExchangeService to GameExchangeServiceImpl for Dagger, so injecting the interface
 * yields the implementation the graph constructs.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.GameExchangeService
import com.ixrazo.challengecenter.service.impl.GameExchangeServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GameExchangeModule {
    @Provides
    fun provideService(service: GameExchangeServiceImpl): GameExchangeService {
        return service
    }
}
