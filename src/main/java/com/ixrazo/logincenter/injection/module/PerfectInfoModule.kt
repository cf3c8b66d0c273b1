/*
 * Dagger module that binds PerfectInfoService to PerfectInfoServiceImpl, so injecting the
 * interface yields the implementation Dagger supplies.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.PerfectInfoService
import com.ixrazo.logincenter.service.impl.PerfectInfoServiceImpl
import dagger.Module
import dagger.Provides

@Module
class PerfectInfoModule {

    @Provides
    fun provideService(service: PerfectInfoServiceImpl) :PerfectInfoService = service

}
