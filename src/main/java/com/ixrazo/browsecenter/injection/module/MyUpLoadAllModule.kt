/*
 * Binds MyUpLoadAllService to MyUpLoadAllServiceImpl, so any request for the interface gets the
 * implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.MyUpLoadAllService
import com.ixrazo.browsecenter.service.impl.MyUpLoadAllServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyUpLoadAllModule {

    @Provides
    fun provideService(service: MyUpLoadAllServiceImpl): MyUpLoadAllService = service

}
