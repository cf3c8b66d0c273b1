/*
 * Binds the AccountBalanceService interface to AccountBalanceServiceImpl, so an injected
 * AccountBalanceService, as in AccountBalancePresenter, receives the Dagger-built implementation.
 */
package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.AccountBalanceService
import com.ixrazo.bountyboardcenter.service.impl.AccountBalanceServiceImpl
import dagger.Module
import dagger.Provides

@Module
class AccountBalanceModule {

    @Provides
    fun provideService(service: AccountBalanceServiceImpl): AccountBalanceService{
        return service
    }

}
