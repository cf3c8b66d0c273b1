/*
 * Dagger module that exposes whatever instance Dagger supplies for the official-notification
 * implementation type as the service interface.
 */
package com.ixrazo.messagecenter.injection.module

import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService
import com.ixrazo.messagecenter.service.impl.CCOfficialNewNotificationServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CCOfficialNewNotificationModule {
    @Provides
    fun provideService(service: CCOfficialNewNotificationServiceImpl): CCOfficialNewNotificationService = service
}
