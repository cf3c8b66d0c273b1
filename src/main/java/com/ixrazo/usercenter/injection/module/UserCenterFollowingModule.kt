package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserCenterFollowingService
import com.ixrazo.usercenter.service.impl.UserCenterFollowingServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserCenterFollowingModule {
    @Provides
    fun provideService(service: UserCenterFollowingServiceImpl): UserCenterFollowingService = service
}
