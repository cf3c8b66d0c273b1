package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.DollarMallService
import com.ixrazo.bountyboardcenter.service.impl.DollarMallServiceImpl
import dagger.Module
import dagger.Provides

@Module
class DollarMallModule {

    @Provides
    fun provideService(service: DollarMallServiceImpl): DollarMallService {
        return service
    }

}
