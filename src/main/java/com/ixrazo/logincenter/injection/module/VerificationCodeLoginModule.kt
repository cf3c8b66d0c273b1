/*
 * Dagger module that binds VerificationCodeLoginService to VerificationCodeLoginServiceImpl, so
 * any injection of the interface yields the implementation Dagger supplies.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.VerificationCodeLoginService
import com.ixrazo.logincenter.service.impl.VerificationCodeLoginServiceImpl
import dagger.Module
import dagger.Provides

@Module
class VerificationCodeLoginModule {

    @Provides
    fun provideService(service: VerificationCodeLoginServiceImpl) :VerificationCodeLoginService = service

}
