package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserAddressModule
import com.ixrazo.usercenter.ui.activity.UserAddressActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserAddressModule::class])
interface UserAddressComponent {
    fun inject(activity: UserAddressActivity)
}
