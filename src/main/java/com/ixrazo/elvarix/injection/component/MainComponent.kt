/*
 * Dagger component that injects MainActivity using MainModule's bindings plus those exposed by
 * ActivityComponent, under PerComponentScope.
 */
package com.ixrazo.elvarix.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.elvarix.injection.module.MainModule
import com.ixrazo.elvarix.ui.activity.MainActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(MainModule::class))
interface MainComponent {
    fun inject(activity: MainActivity)
}
