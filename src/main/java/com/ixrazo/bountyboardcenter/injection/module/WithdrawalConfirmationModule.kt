package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalConfirmationServiceImpl
import dagger.Module
import dagger.Provides

@Module
class WithdrawalConfirmationModule {

    @Provides
    fun provideService(service: WithdrawalConfirmationServiceImpl): WithdrawalConfirmationService {
        return service
    }

}
