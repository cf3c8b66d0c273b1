/*
 * Binds UserTeamMemberService to UserTeamMemberImpl for UserTeamMemberComponent.
 */
package com.ixrazo.usercenter.injection.module

import com.ixrazo.usercenter.service.UserTeamMemberService
import com.ixrazo.usercenter.service.impl.UserTeamMemberImpl
import dagger.Module
import dagger.Provides

@Module
class UserTeamMemberModule {
    /**
     * Dagger builds UserTeamMemberImpl, and this hands it on typed as the service interface.
     */
    @Provides
    fun provideService(service: UserTeamMemberImpl): UserTeamMemberService = service
}
