package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ExchangeMoneyModule {

    @Provides
    fun provideService(service: ExchangeMoneyServiceImpl): ExchangeMoneyService {
        return service
    }

}
