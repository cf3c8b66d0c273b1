/*
 * Dagger module that exposes whatever instance Dagger supplies for the new-notification
 * implementation type as the service interface.
 */
package com.ixrazo.messagecenter.injection.module

import com.ixrazo.messagecenter.service.CCNewNotificationService
import com.ixrazo.messagecenter.service.impl.CCNewNotificationServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CCNewNotificationModule {
    @Provides
    fun provideService(service: CCNewNotificationServiceImpl): CCNewNotificationService = service
}
