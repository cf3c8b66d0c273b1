/*
 * Maps requests for ChallengeMyRankingService onto ChallengeMyRankingServiceImpl. The
 * implementation arrives as a parameter, so Dagger must be able to build it.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.ChallengeMyRankingService
import com.ixrazo.browsecenter.service.impl.ChallengeMyRankingServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ChallengeMyRankingModule {

    @Provides
    fun provideService(service: ChallengeMyRankingServiceImpl): ChallengeMyRankingService = service
}
