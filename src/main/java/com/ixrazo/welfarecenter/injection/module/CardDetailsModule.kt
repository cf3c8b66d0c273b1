/*
 * Binds CardDetailsService to CardDetailsServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.CardDetailsService
import com.ixrazo.welfarecenter.service.impl.CardDetailsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CardDetailsModule {
    @Provides
    fun provideService(service: CardDetailsServiceImpl): CardDetailsService {
        return service
    }
}
