/*
 * Binds GameService to GameServiceImpl for Dagger, so injecting the interface yields the
 * implementation the graph builds.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.GameService
import com.ixrazo.challengecenter.service.impl.GameServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GameModule {
    @Provides
    fun provideService(service: GameServiceImpl): GameService {
        return service
    }
}
