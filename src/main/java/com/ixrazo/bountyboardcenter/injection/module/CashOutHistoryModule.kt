package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.CashOutHistoryService
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl
import dagger.Module
import dagger.Provides

@Module
class CashOutHistoryModule {

    @Provides
    fun provideService(service: CashOutHistoryServiceImpl): CashOutHistoryService {
        return service
    }

}
