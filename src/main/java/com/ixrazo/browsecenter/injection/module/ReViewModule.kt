/*
 * Binds ReViewService to ReViewServiceImpl, so ReViewPresenter's injected mService receives that
 * implementation.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.ReViewService
import com.ixrazo.browsecenter.service.impl.ReViewServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ReViewModule {
    @Provides
    fun provideService(service: ReViewServiceImpl): ReViewService = service
}
