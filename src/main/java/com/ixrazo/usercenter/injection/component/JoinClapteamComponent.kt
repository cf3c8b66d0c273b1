/*
 * Injects JoinClapteamActivity, combining ActivityComponent's bindings with the
 * JoinClapteamService binding from JoinClapteamModule.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.JoinClapteamModule
import com.ixrazo.usercenter.ui.activity.JoinClapteamActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [JoinClapteamModule::class])
interface JoinClapteamComponent {
    fun inject(activity: JoinClapteamActivity)
}
