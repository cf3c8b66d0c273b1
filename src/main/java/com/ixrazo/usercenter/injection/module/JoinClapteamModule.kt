/*
 * Maps JoinClapteamService to JoinClapteamServiceImpl for JoinClapteamComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.JoinClapteamService
import com.ixrazo.usercenter.service.impl.JoinClapteamServiceImpl
import dagger.Module
import dagger.Provides

@Module
class JoinClapteamModule {
    /**
     * Returning the injected implementation typed as the interface keeps the concrete class out of
     * injection sites.
     */
    @Provides
    fun provideService(service: JoinClapteamServiceImpl): JoinClapteamService = service
}
