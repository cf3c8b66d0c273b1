/*
 * Binds MyUpLoadService to MyUpLoadServiceImpl, so any request for the interface gets the
 * implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.MyUpLoadService
import com.ixrazo.browsecenter.service.impl.MyUpLoadServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyUpLoadModule {

    @Provides
    fun provideService(service: MyUpLoadServiceImpl): MyUpLoadService = service

}
