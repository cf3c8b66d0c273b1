package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserCashService
import com.ixrazo.usercenter.service.impl.UserCashServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserCashModule {
    @Provides
    fun provideService(service: UserCashServiceImpl): UserCashService = service
}
