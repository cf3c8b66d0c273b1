package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserCenterFollowersService
import com.ixrazo.usercenter.service.impl.UserCenterFollowersServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserCenterFollowersModule {
    @Provides
    fun provideService(service: UserCenterFollowersServiceImpl): UserCenterFollowersService = service
}
