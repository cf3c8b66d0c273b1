/*
 * Binds FeedbackHelpService to FeedbackHelpServiceImpl for FeedbackHelpComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.FeedbackHelpService
import com.ixrazo.usercenter.service.impl.FeedbackHelpServiceImpl
import dagger.Module
import dagger.Provides

@Module
class FeedbackHelpModule {
    /**
     * Dagger builds the implementation, and this returns it unchanged.
     */
    @Provides
    fun provideService(service: FeedbackHelpServiceImpl): FeedbackHelpService = service
}
