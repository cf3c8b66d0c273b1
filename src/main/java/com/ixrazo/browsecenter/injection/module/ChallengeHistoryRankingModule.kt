/*
 * Binds ChallengeHistoryRankingService to ChallengeHistoryRankingServiceImpl, so anything asking
 * for the interface gets the implementation, which Dagger must itself know how to construct.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService
import com.ixrazo.browsecenter.service.impl.ChallengeHistoryRankingServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ChallengeHistoryRankingModule {

    @Provides
    fun provideService(service: ChallengeHistoryRankingServiceImpl): ChallengeHistoryRankingService = service
}
