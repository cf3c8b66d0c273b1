package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UpLoadVideoInfoService
import com.ixrazo.usercenter.service.impl.UpLoadVideoInfoServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UpLoadVideoInfoModule {
    @Provides
    fun provideService(service: UpLoadVideoInfoServiceImpl): UpLoadVideoInfoService = service
}
