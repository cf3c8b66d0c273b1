package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserVerifyEmailService
import com.ixrazo.usercenter.service.impl.UserVerifyEmailServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserVerifyEmailModule {
    @Provides
    fun provideService(service: UserVerifyEmailServiceImpl): UserVerifyEmailService = service
}
