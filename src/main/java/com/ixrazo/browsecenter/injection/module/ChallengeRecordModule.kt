/*
 * Binds ChallengeRecordService to ChallengeRecordServiceImpl by returning the injected
 * implementation unchanged as the interface.
 */
package com.ixrazo.browsecenter.injection.module

import com.ixrazo.browsecenter.service.ChallengeRecordService
import com.ixrazo.browsecenter.service.impl.ChallengeRecordServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ChallengeRecordModule {

    @Provides
    fun provideService(service: ChallengeRecordServiceImpl): ChallengeRecordService = service
}
