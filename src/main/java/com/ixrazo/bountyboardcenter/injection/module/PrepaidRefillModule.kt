package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.PrepaidRefillService
import com.ixrazo.bountyboardcenter.service.impl.PrepaidRefillServiceImpl
import dagger.Module
import dagger.Provides

@Module
class PrepaidRefillModule {

    @Provides
    fun provideService(service: PrepaidRefillServiceImpl): PrepaidRefillService {
        return service
    }

}
