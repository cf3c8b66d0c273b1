/*
 * Binds MySubscriptionsService to MySubscriptionsServiceImpl for MySubscriptionsComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.MySubscriptionsService
import com.ixrazo.usercenter.service.impl.MySubscriptionsServiceImpl
import dagger.Module
import dagger.Provides

@Module
class MySubscriptionsModule {
    /**
     * Dagger supplies the implementation as the parameter, and this returns that same object.
     */
    @Provides
    fun provideService(service: MySubscriptionsServiceImpl): MySubscriptionsService = service
}
