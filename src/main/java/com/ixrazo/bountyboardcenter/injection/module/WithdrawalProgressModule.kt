package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl
import dagger.Module
import dagger.Provides

@Module
class WithdrawalProgressModule {

    @Provides
    fun provideService(service: WithdrawalProgressServiceImpl): WithdrawalProgressService {
        return service
    }

}
