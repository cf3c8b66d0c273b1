/*
 * Binds DailyClipsService to DailyClipsServiceImpl, so any request for the interface gets the
 * implementation Dagger supplies.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.DailyClipsService
import com.ixrazo.browsecenter.service.impl.DailyClipsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class DailyClipsModule {

    @Provides
    fun provideService(service: DailyClipsServiceImpl): DailyClipsService = service

}
