package com.ixrazo.bountyboardcenter.injection.module

import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService
import com.ixrazo.bountyboardcenter.service.impl.ContentRevenueDetailsServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ContentRevenueDetailsModule {

    @Provides
    fun provideService(service: ContentRevenueDetailsServiceImpl): ContentRevenueDetailsService {
        return service
    }

}
