/*
 * Injects UserFansFragment, a fragment rather than an activity, from ActivityComponent and from
 * UserCenterFollowModule, which binds UserCenterFollowService.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowModule
import com.ixrazo.usercenter.ui.fragment.UserFansFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserCenterFollowModule::class])
interface UserCenterFollowComponent {
    fun inject(fragment: UserFansFragment)
}
