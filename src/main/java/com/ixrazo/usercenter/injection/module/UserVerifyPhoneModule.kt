/*
 * Maps UserVerifyPhoneService to UserVerifyPhoneServiceImpl for UserVerifyPhoneComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserVerifyPhoneService
import com.ixrazo.usercenter.service.impl.UserVerifyPhoneServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserVerifyPhoneModule {
    /**
     * The implementation is built by Dagger and returned as is, as the interface.
     */
    @Provides
    fun provideService(service: UserVerifyPhoneServiceImpl): UserVerifyPhoneService = service
}
