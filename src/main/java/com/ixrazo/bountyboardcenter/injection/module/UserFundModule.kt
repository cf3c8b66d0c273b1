package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.UserFundService
import com.ixrazo.bountyboardcenter.service.impl.UserFundServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserFundModule {

    @Provides
    fun provideService(service: UserFundServiceImpl): UserFundService {
        return service
    }

}
