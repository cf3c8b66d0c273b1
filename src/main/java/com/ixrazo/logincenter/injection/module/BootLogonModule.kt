/*
 * Dagger module that binds BootLogonService to BootLogonServiceImpl, so injecting the interface
 * yields the implementation instance Dagger supplies.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.BootLogonService
import com.ixrazo.logincenter.service.impl.BootLogonServiceImpl
import dagger.Module
import dagger.Provides

@Module
class BootLogonModule {

    @Provides
    fun provideService(service: BootLogonServiceImpl) :BootLogonService = service

}
