/*
 * Dagger component that injects UserVerifyPhoneActivity from ActivityComponent and from
 * UserVerifyPhoneModule's UserVerifyPhoneService binding.
 */
package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserVerifyPhoneModule
import com.ixrazo.usercenter.ui.activity.UserVerifyPhoneActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserVerifyPhoneModule::class])
interface UserVerifyPhoneComponent {
    fun inject(activity: UserVerifyPhoneActivity)
}
