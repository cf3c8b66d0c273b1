/*
 * Binds VideoDetailsService to VideoDetailsServiceImpl, so any request for the interface gets the
 * implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.VideoDetailsService
import com.ixrazo.browsecenter.service.impl.VideoDetailsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class VideoDetailsModule {

    @Provides
    fun provideService(service: VideoDetailsServiceImpl): VideoDetailsService = service

}
