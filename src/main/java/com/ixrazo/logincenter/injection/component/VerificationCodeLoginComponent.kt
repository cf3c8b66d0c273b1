/*
 * Dagger component for VerificationCodeLoginActivity. The ActivityComponent dependency must be set
 * on the builder before build(), and inject must run before the activity reads its injected
 * fields.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.VerificationCodeLoginModule
import com.ixrazo.logincenter.ui.activity.VerificationCodeLoginActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [VerificationCodeLoginModule::class])
interface VerificationCodeLoginComponent {
    fun inject(activity: VerificationCodeLoginActivity)
}
