/*
 * Maps UserInfoService to UserInfoServiceImpl; Dagger creates the implementation and returns it
 * unchanged as the interface.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserInfoService
import com.ixrazo.usercenter.service.impl.UserInfoServiceImpl

import dagger.Module
import dagger.Provides

/**
 * 用户信息注入器
 */
@Module
class UserInfoModule {

    @Provides
    fun provideService(service: UserInfoServiceImpl): UserInfoService {
        return service
    }

}
