/*
 * Binds GameWebService to GameWebServiceImpl for Dagger, so injecting the interface yields the
 * implementation the graph constructs.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.GameWebService
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GameWebModule {
    @Provides
    fun provideService(service: GameWebServiceImpl): GameWebService {
        return service
    }
}
