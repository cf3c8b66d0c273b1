/*
 * Maps RegistrationService to RegistrationServiceImpl for RegistrationComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.RegistrationService
import com.ixrazo.usercenter.service.impl.RegistrationServiceImpl
import dagger.Module
import dagger.Provides

@Module
class RegistrationModule {
    /**
     * The implementation comes from Dagger and is passed back unchanged as the interface.
     */
    @Provides
    fun provideService(service: RegistrationServiceImpl): RegistrationService = service
}
