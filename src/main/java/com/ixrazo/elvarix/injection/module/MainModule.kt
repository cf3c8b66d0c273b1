/*
 * Dagger module that exposes the supplied MainServiceImpl as MainService, so MainService injection
 * points receive it.
 */
package com.ixrazo.elvarix.injection.module

import com.ixrazo.elvarix.service.MainService
import com.ixrazo.elvarix.service.impl.MainServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MainModule {
    @Provides
    fun provideService(service: MainServiceImpl): MainService {
        return service
    }
}
