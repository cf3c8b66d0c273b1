package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserFansService
import com.ixrazo.usercenter.service.impl.UserFansServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserFansModule {
    @Provides
    fun provideService(service: UserFansServiceImpl): UserFansService = service
}
