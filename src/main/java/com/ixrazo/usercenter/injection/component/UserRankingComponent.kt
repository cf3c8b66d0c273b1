/*
 * Dagger component that injects UserRankingActivity, taking UserRankingService from
 * UserRankingModule and shared bindings from ActivityComponent.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserRankingModule
import com.ixrazo.usercenter.ui.activity.UserRankingActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserRankingModule::class])
interface UserRankingComponent {
    fun inject(activity: UserRankingActivity)
}
