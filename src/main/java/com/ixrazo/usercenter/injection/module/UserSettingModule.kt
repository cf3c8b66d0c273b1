package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserSettingService
import com.ixrazo.usercenter.service.impl.UserSettingServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserSettingModule {
    @Provides
    fun provideService(service: UserSettingServiceImpl): UserSettingService = service
}
