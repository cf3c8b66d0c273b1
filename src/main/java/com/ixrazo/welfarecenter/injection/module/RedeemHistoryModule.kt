/*
 * Binds RedeemHistoryService to RedeemHistoryServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.RedeemHistoryService
import com.ixrazo.welfarecenter.service.impl.RedeemHistoryServiceImpl

import dagger.Module
import dagger.Provides

@Module
class RedeemHistoryModule {
    @Provides
    fun provideService(service: RedeemHistoryServiceImpl): RedeemHistoryService {
        return service
    }
}
