/*
 * Binds UserCenterFollowService to UserCenterFollowServiceImpl for UserCenterFollowComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserCenterFollowService
import com.ixrazo.usercenter.service.impl.UserCenterFollowServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserCenterFollowModule {
    /**
     * Dagger creates the implementation, and this exposes it only through its interface type.
     */
    @Provides
    fun provideService(service: UserCenterFollowServiceImpl): UserCenterFollowService = service
}
