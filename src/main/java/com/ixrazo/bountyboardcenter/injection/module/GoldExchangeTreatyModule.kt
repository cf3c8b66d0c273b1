/*
 * Binds GoldExchangeTreatyService to GoldExchangeTreatyServiceImpl, so Dagger supplies the
 * implementation wherever the interface is injected.
 */
package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.GoldExchangeTreatyService
import com.ixrazo.bountyboardcenter.service.impl.GoldExchangeTreatyServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GoldExchangeTreatyModule {
    @Provides
    fun provideService(service: GoldExchangeTreatyServiceImpl): GoldExchangeTreatyService = service


}
