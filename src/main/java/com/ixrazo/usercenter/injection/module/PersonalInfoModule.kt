package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.PersonalInfoService
import com.ixrazo.usercenter.service.impl.PersonalInfoServiceImpl
import dagger.Module
import dagger.Provides

@Module
class PersonalInfoModule {
    @Provides
    fun provideService(service: PersonalInfoServiceImpl): PersonalInfoService = service
}
