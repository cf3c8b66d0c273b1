/*
 * Dagger component for LoginRegistrationPageActivity: inject fills its @Inject members from
 * LoginRegistrationPageModule plus whatever ActivityComponent exposes, and PerComponentScope
 * bindings are kept once per component instance.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.LoginRegistrationPageModule
import com.ixrazo.logincenter.ui.activity.LoginRegistrationPageActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [LoginRegistrationPageModule::class])
interface LoginRegistrationPageComponent {
    fun inject(activity: LoginRegistrationPageActivity)
}
