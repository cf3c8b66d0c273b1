/*
 * Maps UserRankingService to UserRankingServiceImpl for UserRankingComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserRankingService
import com.ixrazo.usercenter.service.impl.UserRankingServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserRankingModule {
    /**
     * The method returns the Dagger-built implementation without changing it.
     */
    @Provides
    fun provideService(service: UserRankingServiceImpl): UserRankingService = service
}
