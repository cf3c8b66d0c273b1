package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.SelectInterestGroupService
import com.ixrazo.usercenter.service.impl.SelectInterestGroupServiceImpl
import dagger.Module
import dagger.Provides

@Module
class SelectInterestGroupModule {
    @Provides
    fun provideService(service: SelectInterestGroupServiceImpl): SelectInterestGroupService = service
}
