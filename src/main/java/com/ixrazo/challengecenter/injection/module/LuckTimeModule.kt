/*
 * Binds LuckTimeService to LuckTimeServiceImpl for Dagger, so injecting the interface yields the
 * implementation the graph constructs.
 */
package com.ixrazo.challengecenter.injection.module

import com.ixrazo.challengecenter.service.LuckTimeService
import com.ixrazo.challengecenter.service.impl.LuckTimeServiceImpl
import dagger.Module
import dagger.Provides

@Module
class LuckTimeModule {
    @Provides
    fun provideService(service: LuckTimeServiceImpl): LuckTimeService {
        return service
    }
}
