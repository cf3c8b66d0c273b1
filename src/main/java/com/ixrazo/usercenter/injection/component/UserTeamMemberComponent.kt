/*
 * Injects UserTeamMemberFragment from ActivityComponent's bindings and from UserTeamMemberModule,
 * which maps UserTeamMemberService to UserTeamMemberImpl.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserTeamMemberModule
import com.ixrazo.usercenter.ui.fragment.UserTeamMemberFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserTeamMemberModule::class])
interface UserTeamMemberComponent {
    fun inject(fragment: UserTeamMemberFragment)
}
