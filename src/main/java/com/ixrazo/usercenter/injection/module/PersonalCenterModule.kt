/*
 * Lets code depend on the PersonalCenterService interface while Dagger constructs and supplies
 * PersonalCenterServiceImpl.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.PersonalCenterService
import com.ixrazo.usercenter.service.impl.PersonalCenterServiceImpl

import dagger.Module
import dagger.Provides

/**
 * 个人中心注入器
 */
@Module
class PersonalCenterModule {

    @Provides
    fun provideService(service: PersonalCenterServiceImpl): PersonalCenterService {
        return service
    }

}
