/*
 * Binds MyUpLoadFeaturedService to MyUpLoadFeaturedServiceImpl, so any request for that interface
 * gets the implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService
import com.ixrazo.browsecenter.service.impl.MyUpLoadFeaturedServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MyUpLoadFeaturedModule {

    @Provides
    fun provideService(service: MyUpLoadFeaturedServiceImpl): MyUpLoadFeaturedService = service

}
