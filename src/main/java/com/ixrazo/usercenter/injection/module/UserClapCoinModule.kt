package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserClapCoinService
import com.ixrazo.usercenter.service.impl.UserClapCoinServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserClapCoinModule {
    @Provides
    fun provideService(service: UserClapCoinServiceImpl): UserClapCoinService = service
}
