/*
 * Injects VerificationCodeBindPhoneActivity from VerificationCodeBindPhoneModule. Anything it
 * needs from ActivityComponent must be exposed there by a provision method, or Dagger fails at
 * compile time.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.VerificationCodeBindPhoneModule
import com.ixrazo.logincenter.ui.activity.VerificationCodeBindPhoneActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [VerificationCodeBindPhoneModule::class])
interface VerificationCodeBindPhoneComponent {
    fun inject(activity: VerificationCodeBindPhoneActivity)
}
