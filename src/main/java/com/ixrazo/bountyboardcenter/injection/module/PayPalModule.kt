package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.PayPalService
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl
import dagger.Module
import dagger.Provides

@Module
class PayPalModule {

    @Provides
    fun provideService(service: PayPalServiceImpl): PayPalService {
        return service
    }

}
