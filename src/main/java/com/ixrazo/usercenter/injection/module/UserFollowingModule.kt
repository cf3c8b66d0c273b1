package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserFollowingService
import com.ixrazo.usercenter.service.impl.UserFollowingServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserFollowingModule {
    @Provides
    fun provideService(service: UserFollowingServiceImpl): UserFollowingService = service
}
