/*
 * Binds CardListService to CardListServiceImpl, so injecting the interface yields the
 * implementation Dagger builds for the parameter.
 */
package com.ixrazo.welfarecenter.injection.module

import com.ixrazo.welfarecenter.service.CardListService
import com.ixrazo.welfarecenter.service.impl.CardListServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CardListModule {
    @Provides
    fun provideService(service: CardListServiceImpl): CardListService {
        return service
    }
}
