package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserAddressService
import com.ixrazo.usercenter.service.impl.UserAddressServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserAddressModule {
    @Provides
    fun provideService(service: UserAddressServiceImpl): UserAddressService = service
}
