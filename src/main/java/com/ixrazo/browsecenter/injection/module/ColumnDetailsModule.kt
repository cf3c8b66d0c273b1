/*
 * Binds the ColumnDetailsService interface to ColumnDetailsServiceImpl, which Dagger builds
 * through its own injectable constructor.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.ColumnDetailsService
import com.ixrazo.browsecenter.service.impl.ColumnDetailsServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ColumnDetailsModule {
    @Provides
    fun provideService(service: ColumnDetailsServiceImpl): ColumnDetailsService = service
}
