/*
 * Binds FeedbackService to FeedbackServiceImpl for FeedbackComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.FeedbackService
import com.ixrazo.usercenter.service.impl.FeedbackServiceImpl
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {
    /**
     * Dagger constructs the implementation, and this method hands it back as is.
     */
    @Provides
    fun provideService(service: FeedbackServiceImpl): FeedbackService = service
}
