/*
 * Dagger module that binds CCNotificationService to CCNotificationServiceImpl, so anything
 * injecting the interface receives the implementation Dagger constructs.
 */
package com.ixrazo.messagecenter.injection.module

import com.ixrazo.messagecenter.service.CCNotificationService
import com.ixrazo.messagecenter.service.impl.CCNotificationServiceImpl
import dagger.Module
import dagger.Provides

@Module
class CCNotificationModule {
    @Provides
    fun provideService(service: CCNotificationServiceImpl): CCNotificationService {
        return service
    }
}
