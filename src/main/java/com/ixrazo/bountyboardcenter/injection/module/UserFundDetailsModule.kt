package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.UserFundDetailsService
import com.ixrazo.bountyboardcenter.service.impl.UserFundDetailsServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserFundDetailsModule {

    @Provides
    fun provideService(service: UserFundDetailsServiceImpl): UserFundDetailsService {
        return service
    }

}
