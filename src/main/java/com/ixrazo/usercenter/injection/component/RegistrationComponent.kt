/*
 * Injects RegistrationActivity, with ActivityComponent as a dependency and RegistrationModule
 * providing RegistrationService, under PerComponentScope.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.RegistrationModule
import com.ixrazo.usercenter.ui.activity.RegistrationActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [RegistrationModule::class])
interface RegistrationComponent {
    fun inject(activity: RegistrationActivity)
}
