package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserVerifyEmailModule
import com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserVerifyEmailModule::class])
interface UserVerifyEmailComponent {
    fun inject(activity: UserVerifyEmailActivity)
}
