/*
 * Dagger module that binds VerificationCodeBindPhoneService to
 * VerificationCodeBindPhoneServiceImpl, so any injection of the interface yields the
 * implementation Dagger supplies.
 */
package com.ixrazo.logincenter.injection.module

import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService
import com.ixrazo.logincenter.service.impl.VerificationCodeBindPhoneServiceImpl
import dagger.Module
import dagger.Provides

@Module
class VerificationCodeBindPhoneModule {

    @Provides
    fun provideService(service: VerificationCodeBindPhoneServiceImpl) :VerificationCodeBindPhoneService = service

}
